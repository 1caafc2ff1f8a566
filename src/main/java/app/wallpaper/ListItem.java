/*
 * A mutable row holder: a type code and a Wallpaper, both 0 and null until their setters are
 * called.
 */
package app.wallpaper;

/**
 * One grid row: type 1 = ad, 3 = upgrade, 4 = wallpaper.
 */
public class ListItem {
    /**
     * Defaults to 0, which is none of the listed row types.
     */
    private int type;
    private Wallpaper wallpaper;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Wallpaper getWallpaper() {
        return wallpaper;
    }

    public void setWallpaper(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }
}
