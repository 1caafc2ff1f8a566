/*
 * Shows a dialog on the given activity with one logcat snapshot of this process. readLog blocks
 * the caller until logcat exits and its output is read. It always returns a string: the lines read
 * so far, plus an error note when the command cannot start.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Shows the app's own log (logcat of this process, last lines) in a dialog.
 */
public class LogcatTask {
    private final Activity activity;

    public LogcatTask(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        TextView tv = new TextView(activity);
        tv.setText(readLog());
        tv.setTextSize(10);
        tv.setTypeface(Typeface.MONOSPACE);
        tv.setTextIsSelectable(true);
        int pad = DensityUtils.dp2px(12);
        tv.setPadding(pad, pad, pad, pad);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(tv);
        new AlertDialog.Builder(activity)
                .setTitle("Logcat")
                .setView(scroll)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private static String readLog() {
        StringBuilder sb = new StringBuilder();
        try {
            // -d dumps the buffer and exits instead of following it, -t 500 keeps only the newest
            // 500 lines, and --pid limits them to this process. Merging stderr puts logcat's own
            // errors into the text.
            Process process = new ProcessBuilder("logcat", "-d", "-t", "500",
                    "--pid=" + android.os.Process.myPid()).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append('\n');
                }
            }
        } catch (IOException e) {
            // Lines read before the failure stay ahead of this note.
            sb.append("logcat unavailable: ").append(e.getMessage());
        }
        return sb.toString();
    }
}
