package app.garneto;

/**
 * A drawer entry. The count, when not null, shows as a badge beside the title.
 */
public final class NavItem {
    public String title;
    public int icon;
    public String count;

    public NavItem(String title, int icon) {
        this(title, icon, null);
    }

    public NavItem(String title, int icon, String count) {
        this.title = title;
        this.icon = icon;
        this.count = count;
    }
}
