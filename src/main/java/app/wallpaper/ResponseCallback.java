/*
 * Redeclares both methods of the OkHttp Callback interface with the same signatures.
 */
package app.wallpaper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public interface ResponseCallback extends Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response);
}
