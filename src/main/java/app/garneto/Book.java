package app.garneto;

import java.io.Serializable;

/**
 * A BUKU row. The id is kept as an int so that ids compare by value.
 */
public final class Book implements Serializable {
    public int id;
    public String name;

    public Book(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
