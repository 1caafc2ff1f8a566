/*
 * Declares a hostname-to-addresses lookup with a default, SYSTEM, that asks the platform resolver
 * through InetAddress.getAllByName and returns the addresses as a list. The nested Companion
 * mirrors a Kotlin companion object, and COMPANION is built through its marker constructor with a
 * null marker.
 */
package app.wallpaper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface Dns {
    Companion COMPANION=new Companion(null);
    Dns SYSTEM=new Companion.SystemDns();
    List<InetAddress> lookup(String hostname);
    final class Companion{
        public Companion(){
        }

        /**
         * The marker is ignored; it only gives this overload a distinct signature.
         */
        public Companion(DefaultConstructorMarker marker){
            this();
        }

        public static final class SystemDns implements Dns{
            @Override
            public List<InetAddress> lookup(String hostname) {
                try {
                    Intrinsics.checkNotNullParameter(hostname,"hostname");
                    try {
                        InetAddress[] addresses=InetAddress.getAllByName(hostname);
                        Intrinsics.checkNotNullExpressionValue(addresses,"InetAddress.getAllByName(hostname)");
                        return ArraysKt.toList(addresses);
                    }catch (NullPointerException e){
                        // A NullPointerException from the resolver is reported as an
                        // UnknownHostException naming the host, with the original exception as its
                        // cause.
                        UnknownHostException unknownHostException=new UnknownHostException("Broken system behaviour for dns lookup of "+hostname);
                        unknownHostException.initCause(e);
                        throw unknownHostException;
                    }
                }catch (Throwable thrown){
                    // Any throwable, including the checked UnknownHostException, leaves lookup
                    // unchanged through sneakyThrow, since lookup declares no checked exceptions.
                    throw sneakyThrow(thrown);
                }
            }

            // rethrows checked exceptions without declaring them
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
