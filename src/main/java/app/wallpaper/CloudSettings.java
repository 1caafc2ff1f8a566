/*
 * Process-wide holder of one JSONObject. get and update are synchronized on the instance, so a
 * reader on the main thread sees the object the network thread last stored.
 */
package app.wallpaper;

import org.json.JSONObject;

/**
 * The cloud settings last fetched by CloudTask (empty until then).
 */
public class CloudSettings {
    private static final CloudSettings INSTANCE = new CloudSettings();
    private JSONObject data = new JSONObject();

    public static CloudSettings getInstance() {
        return INSTANCE;
    }

    public synchronized JSONObject getData() {
        return data;
    }

    /**
     * Package-private, so only classes in this package replace the data.
     */
    synchronized void update(JSONObject data) {
        this.data = data;
    }
}
