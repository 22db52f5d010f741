/*
 * Common contract for classes that read a table's rows into a list.
 */
package app.garneto;

import java.util.ArrayList;

public interface Loader<T> {
	ArrayList load();
}
