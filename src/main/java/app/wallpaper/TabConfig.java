/*
 * Builds a fresh list of the three main-screen tabs. Each tab uses the same framework drawable for
 * its normal and selected icon, and the app's primary colour when selected.
 */
package app.wallpaper;

import java.util.ArrayList;
import java.util.List;

import theme.fantasy.live.wallpaper.max.R;

/**
 * The main screen's tabs, in the order of MainActivity's fragments: wallpapers, live wallpapers,
 * settings. Icons are framework drawables.
 */
public class TabConfig {

    public static List<TabItem> createTabs() {
        // List order is the tab order, so index i pairs with MainActivity's fragment i; reordering
        // here needs the same change there.
        List<TabItem> tabs = new ArrayList<>();
        tabs.add(new TabItem(android.R.drawable.ic_menu_gallery, android.R.drawable.ic_menu_gallery,
                R.string.tab_wallpaper, R.color.app_primary_color));
        tabs.add(new TabItem(android.R.drawable.ic_menu_slideshow, android.R.drawable.ic_menu_slideshow,
                R.string.tab_live, R.color.app_primary_color));
        tabs.add(new TabItem(android.R.drawable.ic_menu_preferences, android.R.drawable.ic_menu_preferences,
                R.string.tab_settings, R.color.app_primary_color));
        return tabs;
    }
}
