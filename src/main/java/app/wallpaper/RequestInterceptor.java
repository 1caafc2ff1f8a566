/*
 * A single shared interceptor that starts an exchange for the current call and passes the request
 * on through a chain copied from the current one.
 */
package app.wallpaper;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class RequestInterceptor implements Interceptor{
    public static final RequestInterceptor INSTANCE = new RequestInterceptor();
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        RealInterceptorChain realChain =
                (RealInterceptorChain)chain;
        // The copy gets the exchange from initExchange$okhttp on the current call, and proceed
        // forwards the chain's own request unchanged.
        return RealChains.copyDefault(realChain,
                0,
                realChain.getCall$okhttp()
                        .initExchange$okhttp(realChain), null,
                0,
                0,
                0,
                61,
                null
        ).proceed(
                realChain.getRequest$okhttp()
        );
    }
}
