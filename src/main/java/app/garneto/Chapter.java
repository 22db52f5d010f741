package app.garneto;

import java.io.Serializable;

/**
 * A BAB row with the book it belongs to. It travels to ReadActivity as an Intent extra.
 */
public final class Chapter implements Serializable {
    public int id;
    public String name;
    public Book book;

    public Chapter(int id, String name, Book book) {
        this.id = id;
        this.name = name;
        this.book = book;
    }
}
