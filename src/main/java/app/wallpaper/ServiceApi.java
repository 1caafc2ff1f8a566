package app.wallpaper;

public interface ServiceApi {
    /**
     * Interface fields are implicitly static and final, so every implementation shares this single
     * instance.
     */
    Holder HOLDER = Holder.INSTANCE;

    ResponseSource createCall(Response response);

    RequestSink createResponse(Request request, long length);

    void cancel();

    void dispose();

    Response.Builder fetchState(boolean flag);

    long getContentLength(Response response);

    Session getSession();

    void initialize();

    void setRequest(Request request);

    final class Holder {
        public static final Holder INSTANCE = new Holder();
    }
}
