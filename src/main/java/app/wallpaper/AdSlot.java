/*
 * Immutable settings value that AdScene.getScene builds from the scene name, its format code and
 * the enabled flag. AdItem.isEnabled reads the flag through it.
 */
package app.wallpaper;

/** Per-scene ad settings: the unit asked for, its format and whether the slot is on. */
public class AdSlot {
    private final String name;
    private final int format;
    private final boolean enabled;

    public AdSlot(String name, int format, boolean enabled) {
        this.name = name;
        this.format = format;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public int getFormat() {
        return format;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
