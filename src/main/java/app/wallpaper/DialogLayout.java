/*
 * Holds one layout resource id, fixed in the constructor and read back unchanged through
 * getLayoutId.
 */
package app.wallpaper;

/**
 * The layout resource a DialogBuilder inflates as the dialog content.
 */
public class DialogLayout {
    private final int layoutId;

    public DialogLayout(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
