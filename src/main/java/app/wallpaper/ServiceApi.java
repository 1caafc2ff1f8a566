/*
 * Declares operations over okhttp requests and responses and okio sources and sinks, with no
 * implementation here; HOLDER refers to Holder.INSTANCE, an instance of the empty nested Holder
 * class.
 */
package app.wallpaper;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;
import okio.Sink;
import okio.Source;

public interface ServiceApi {
    Holder HOLDER = Holder.INSTANCE;

    Source createCall(Response response);

    Sink createResponse(Request request, long length);

    void cancel();

    void dispose();

    Response.Builder fetchState(boolean flag);

    long getContentLength(Response response);

    RealConnection getSession();

    void initialize();

    void setRequest(Request request);

    final class Holder {
        public static final Holder INSTANCE = new Holder();
    }
}
