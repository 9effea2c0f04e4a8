package zentenia.clpstudio.com.zentenia.ui.model;

/**
 * One row of the converters page: its icon and its title.
 */
public class MainConvertersItem {
    private int icon;
    private String title;

    public MainConvertersItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
