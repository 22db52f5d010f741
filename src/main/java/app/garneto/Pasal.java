package app.garneto;

import java.io.Serializable;

/**
 * A PASAL row with its chapter. A bookmark of 1 marks it as bookmarked.
 */
public final class Pasal implements Serializable {
    public int id;
    public Chapter chapter;
    public String name;
    public String text;
    public int bookmark;

    public Pasal(int id, Chapter chapter, String name, String text, int bookmark) {
        this.id = id;
        this.chapter = chapter;
        this.name = name;
        this.text = text;
        this.bookmark = bookmark;
    }
}
