package zentenia.clpstudio.com.zentenia.ui.model;

/**
 * One drawer row: its title, its icon, and the white icon drawn while the row is selected.
 */
public class NavigationDrawerItem {
    private String title;
    private int icon;
    private int whiteIcon;
    private boolean isSelected;

    public NavigationDrawerItem(String title, int icon, int whiteIcon) {
        this.title = title;
        this.icon = icon;
        this.whiteIcon = whiteIcon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getWhiteIcon() {
        return whiteIcon;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
