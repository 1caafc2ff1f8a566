package app.wallpaper;

/**
 * Stateless, so one shared INSTANCE serves every chain. It opens the exchange on the call, then
 * proceeds with the unchanged request.
 */
public final class RequestInterceptor implements Interceptor{
    public static final RequestInterceptor INSTANCE = new RequestInterceptor();
    @Override
    public Response intercept(Interceptor.Chain chain) {
        Checks.checkParameter(chain, "chain");
        RealChain realchain =
                (RealChain)chain;
        return RealChain.copyDefault(realchain,
                0,
                realchain.getCall()
                        .initExchange(realchain), null,
                0,
                0,
                0,
                61,
                null
        ).proceed(
                realchain.getRequest()
        );
    }
}
