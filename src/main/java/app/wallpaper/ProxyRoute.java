/*
 * Holds one OkHttp connection route as an immutable value: the target address, the proxy and the
 * resolved socket address, with equality and hash based on all three.
 */
package app.wallpaper;

import java.net.InetSocketAddress;
import java.net.Proxy;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Address;

public final class ProxyRoute {
    public final Address address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public ProxyRoute(Address address, Proxy proxy, InetSocketAddress inetSocketAddress) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        Intrinsics.checkNotNullParameter(inetSocketAddress, "socketAddress");
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = inetSocketAddress;
    }

    public final Address getAddress() {
        return this.address;
    }

    public final Proxy getProxy() {
        return this.proxy;
    }

    /**
     * True only when the address uses TLS (it has an SSL socket factory) and the proxy is an HTTP
     * proxy, the case where the connection has to be tunnelled through the proxy.
     */
    public final boolean usesHttpProxy() {
        if (this.address.sslSocketFactory() != null) {
            return this.proxy.type() == Proxy.Type.HTTP;
        }
        return false;
    }

    public final InetSocketAddress getSocketAddress() {
        return this.socketAddress;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ProxyRoute) {
            ProxyRoute otherRoute = (ProxyRoute) other;

            if (Intrinsics.areEqual(otherRoute.address, this.address)
                    && Intrinsics.areEqual(otherRoute.proxy, this.proxy)
                    && Intrinsics.areEqual(otherRoute.socketAddress, this.socketAddress)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination starting from 17 * 31 = 527, so routes that are equal
        // hash alike.
        return ((((this.address.hashCode() + 527) * 31)
                + this.proxy.hashCode()) * 31) + this.socketAddress
                .hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Route{");

        // Only the socket address is printed, so routes that differ only in address or proxy print
        // the same text.
        sb.append(this.socketAddress);
        sb.append("}");
        return sb.toString();
    }
}
