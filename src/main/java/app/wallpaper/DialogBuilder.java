/*
 * Collects layout, gravity, background and cancelable settings, builds the Dialog once on the
 * first show, and reuses it afterwards. Settings other than cancelable are read only at that first
 * build, so later gravity or background changes do not reach an existing dialog. getContentView
 * inflates once and keeps returning the same view, so views can be bound before show adds it.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Fluent builder of a content dialog (an android.app.Dialog without title): content layout,
 * gravity, background colour and cancelable flag. The content view is inflated on first use.
 */
public class DialogBuilder {
    private final Activity activity;
    private int layoutId;
    private int gravity = Gravity.CENTER;
    private int backgroundRes;
    private boolean cancelable = true;
    private View contentView;
    private Dialog dialog;

    private DialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public static DialogBuilder with(Activity activity) {
        return new DialogBuilder(activity);
    }

    public DialogBuilder setContentHolder(DialogLayout layout) {
        layoutId = layout.getLayoutId();
        return this;
    }

    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** A colour (or drawable) resource for the window background. */
    public DialogBuilder setBackgroundColorRes(int resId) {
        backgroundRes = resId;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return this;
    }

    public View getContentView() {
        if (contentView == null) {
            // A throwaway FrameLayout lets the root's layout attributes take effect without
            // attaching the view, so setContentView can take it later.
            contentView = LayoutInflater.from(activity).inflate(layoutId, new FrameLayout(activity), false);
        }
        return contentView;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(getContentView());
            Window window = dialog.getWindow();
            window.setGravity(gravity);
            if (backgroundRes != 0) {
                window.setBackgroundDrawableResource(backgroundRes);
            }
            // Full width, with height fitting the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Reapplied on every show, so the flag also holds when setCancelable ran before the dialog
        // was built.
        dialog.setCancelable(cancelable);
        // A finishing activity gets no show, so no window is added to it.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        // Dismissing before any show, or while the dialog is already hidden, does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
