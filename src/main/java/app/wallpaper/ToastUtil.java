package app.wallpaper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts on the application context; calls from other threads are posted to the main thread.
 */
public class ToastUtil {

    public static void show(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        toast(text, Toast.LENGTH_LONG);
    }

    private static void toast(String text, int duration) {
        Context context = AppContextHolder.getInstance();
        Runnable r = () -> Toast.makeText(context, text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
