package app.wallpaper;

import java.io.IOException;

/**
 * A request reports exactly one of two outcomes: an IOException, or a Response.
 */
public interface ResponseCallback {
    void onFailure(Call call, IOException iOException);

    void onResponse(Call call, Response response);
}
