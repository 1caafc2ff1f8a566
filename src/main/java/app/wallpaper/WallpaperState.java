/*
 * Holds one ResourceBean for the 3D wallpaper, read and replaced through a plain getter and setter
 * with no checks.
 */
package app.wallpaper;

/**
 * The 3D frame set chosen for the live wallpaper.
 */
public class WallpaperState {
    private ResourceBean resource;

    public ResourceBean getResource() {
        return resource;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }
}
