/*
 * Holds an Activity and its DialogBuilder. show inflates the content view and runs initViews only
 * the first time, then shows the dialog on every call.
 */
package app.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Base of the app's dialogs. A subclass sets `dialog` (a DialogBuilder) in its constructor and
 * binds its views in initViews(), which show() calls once, after contentView is inflated.
 */
public class BaseDialog {
    public final Activity activity;
    public final Context context;
    public DialogBuilder dialog;
    public View contentView;

    public BaseDialog(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public void show() {
        // contentView doubles as the once-only flag, so initViews binds the views a single time
        // however often show runs.
        if (contentView == null) {
            contentView = dialog.getContentView();
            initViews();
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void initViews() {
    }
}
