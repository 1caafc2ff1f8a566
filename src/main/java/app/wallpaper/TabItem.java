/*
 * Plain mutable holder of four resource ids for one tab, filled once by the constructor; the ids
 * are not checked.
 */
package app.wallpaper;

/**
 * One bottom tab of the main screen: icon and title resources, the icon shown while selected and
 * the colour (a colour resource) used for the selected icon and title.
 */
public class TabItem {
    public int icon;
    public int selectedIcon;
    public int title;
    public int selectedColor;

    public TabItem(int icon, int selectedIcon, int title, int selectedColor) {
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.title = title;
        this.selectedColor = selectedColor;
    }
}
