/*
 * Plain JUnit tests, without Robolectric, for the Dns, ProxyRoute, RequestInterceptor and
 * ConscryptSocketAdapter helpers that sit beside OkHttp. The OkHttp objects are built by hand,
 * including an interceptor chain that ends in CallServerInterceptor, so a helper runs as it would
 * inside a real call. Only the chain test uses the network, against a local ContentServer on a
 * free port.
 */
package app.wallpaper;

import static org.junit.Assert.*;

import java.net.*;
import java.util.Arrays;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.*;

import okhttp3.*;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.http.*;
import okhttp3.internal.platform.Platform;

import org.conscrypt.Conscrypt;
import org.junit.Test;

import app.wallpaper.server.ContentServer;

public class NetworkHelpersTest {
    /**
     * The order is kept: ALPN must offer h2 before http/1.1, as the Conscrypt assertion shows.
     */
    static final List<Protocol> PROTOCOLS = Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1);

    @Test
    public void systemDnsResolvesAndRethrowsUnknownHost() {
        assertTrue(Dns.SYSTEM.lookup("localhost").get(0).isLoopbackAddress());
        // The .invalid top-level domain never resolves, so the lookup must throw
        // UnknownHostException rather than return an empty list.
        assertThrows(UnknownHostException.class, () -> Dns.SYSTEM.lookup("no-such-host.invalid"));
    }

    private static Address address(SSLSocketFactory ssl) {
        // A fixed address for port 443. Passing null as the SSL factory turns it into a plain-HTTP
        // address, which the last ProxyRoute check uses.
        return new Address("example.com", 443, okhttp3.Dns.SYSTEM, SocketFactory.getDefault(), ssl, null, null, okhttp3.Authenticator.NONE,
                null, PROTOCOLS, Arrays.asList(ConnectionSpec.MODERN_TLS), ProxySelector.getDefault());
    }

    @Test
    public void proxyRouteEqualityAndHttpProxyRule() {
        SSLSocketFactory ssl = (SSLSocketFactory) SSLSocketFactory.getDefault();
        Proxy http = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy", 8080));
        InetSocketAddress socket = InetSocketAddress.createUnresolved("example.com", 443);
        ProxyRoute route = new ProxyRoute(address(ssl), http, socket);
        ProxyRoute same = new ProxyRoute(address(ssl), http, socket);
        ProxyRoute direct = new ProxyRoute(address(ssl), Proxy.NO_PROXY, socket);
        assertEquals(route, same);
        assertEquals(route.hashCode(), same.hashCode());
        assertNotEquals(route, direct);
        assertTrue(route.usesHttpProxy());
        assertFalse(direct.usesHttpProxy());
        // Of the three routes, usesHttpProxy is true only for an HTTP proxy in front of a TLS
        // address; a direct route or a plain-HTTP address gives false.
        assertFalse(new ProxyRoute(address(null), http, socket).usesHttpProxy());
    }

    @Test
    public void requestInterceptorConnectsACallChain() throws Exception {
        ContentServer server = ContentServer.start(0);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(server.url() + "token").build();
        RealCall call = new RealCall(client, request, false);
        // Sets the call up for a network exchange before the hand-built chain runs. The chain
        // starts at index 0 and passes through BridgeInterceptor, RequestInterceptor and
        // CallServerInterceptor in that order, with 10-second connect, read and write timeouts.
        call.enterNetworkInterceptorExchange(request, true);
        RealInterceptorChain chain = new RealInterceptorChain(call, Arrays.asList(new BridgeInterceptor(client.cookieJar()),
                RequestInterceptor.INSTANCE, new CallServerInterceptor(false)), 0, null, request, 10000, 10000, 10000);
        try (Response response = chain.proceed(request)) {
            assertEquals("ok", response.body().string());
        }
        // The server saw exactly one request, so RequestInterceptor passed the request on once.
        assertEquals(Arrays.asList("/token"), server.requests());
        server.stop();
    }

    @Test
    public void conscryptAdapterSetsAlpnOnConscryptSocketsOnly() throws Exception {
        Platform.Companion.get(); // OkHttp sets Platform up before any adapter
        ConscryptSocketAdapter adapter = new ConscryptSocketAdapter();
        assertTrue(adapter.isSupported());
        // A socket from a Conscrypt provider gets the ALPN list written into it. A socket from the
        // default context is left untouched and reports no selected protocol.
        SSLSocket conscrypt = (SSLSocket) SSLContext.getInstance("Default", Conscrypt.newProvider()).getSocketFactory().createSocket();
        adapter.configureTlsExtensions(conscrypt, "example.com", PROTOCOLS);
        assertArrayEquals(new String[]{"h2", "http/1.1"}, Conscrypt.getApplicationProtocols(conscrypt));

        SSLSocket plain = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();
        adapter.configureTlsExtensions(plain, "example.com", PROTOCOLS);
        assertEquals(0, plain.getSSLParameters().getApplicationProtocols().length);
        assertNull(adapter.getSelectedProtocol(plain));
    }
}
