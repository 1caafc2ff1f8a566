/*
 * Lets OkHttp run TLS extensions on Conscrypt-backed SSL sockets. The adapter recognises Conscrypt
 * sockets, turns on session tickets and sets ALPN protocol names before the handshake, then reads
 * back the negotiated protocol. The companion factory lets a DeferredSocketAdapter build the
 * adapter lazily, only once a matching socket appears.
 */
package app.wallpaper

import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import org.conscrypt.Conscrypt

import javax.net.ssl.SSLSocket

internal class ConscryptSocketAdapter : SocketAdapter {
  override fun matchesSocket(sslSocket: SSLSocket): Boolean =
      Conscrypt.isConscrypt(sslSocket)

  override fun isSupported(): Boolean
    {
      return ConscryptPlatform.isSupported
    }

  /**
   * Non-Conscrypt sockets yield null, so callers see no negotiated protocol instead of a failing
   * Conscrypt call.
   */
  override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
      if (matchesSocket(sslSocket)) {
        Conscrypt.getApplicationProtocol(sslSocket)
      } else {
        null
      }

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>,
  ) {
    if (matchesSocket(sslSocket)) {
      Conscrypt.setUseSessionTickets(sslSocket, true)
      // Platform.alpnProtocolNames turns the Protocol list into ALPN name strings, which Conscrypt
      // then advertises on this socket.
      Conscrypt.setApplicationProtocols(sslSocket,
          Platform.alpnProtocolNames(protocols).toTypedArray())
    }
  }

  companion object {
    val factory: DeferredSocketAdapter.Factory =
        object : DeferredSocketAdapter.Factory {
          // Unlike the adapter's own check, this one also requires ConscryptPlatform.isSupported before an
          // adapter is created.
          override fun matchesSocket(sslSocket: SSLSocket): Boolean =
              ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

          override fun create(sslSocket: SSLSocket): SocketAdapter =
              ConscryptSocketAdapter()
        }
  }
}
