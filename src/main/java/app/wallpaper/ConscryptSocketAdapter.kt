package app.wallpaper

import org.conscrypt.Conscrypt

import javax.net.ssl.SSLSocket

/**
 * Sets ALPN and session tickets only on Conscrypt sockets. Any other socket is left untouched, and
 * hostname is not used.
 */
internal class ConscryptSocketAdapter : SocketAdapter {
  override fun isSupported(sslSocket: SSLSocket): Boolean =
      Conscrypt.isConscrypt(sslSocket)

  override val isAvailable: Boolean
    get() {
      return Platform.isAvailable
    }

  /**
   * Returns null for a socket that is not from Conscrypt, so no protocol is reported for it.
   */
  override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
      if (isSupported(sslSocket)) {
        Conscrypt.getApplicationProtocol(sslSocket)
      } else {
        null
      }

  override fun configureSocket(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>,
  ) {
    if (isSupported(sslSocket)) {
      Conscrypt.setUseSessionTickets(sslSocket, true)
      Conscrypt.setApplicationProtocols(sslSocket,
          Protocols.toProtocolNames(protocols).toTypedArray())
    }
  }

  companion object {
    val factory: SocketAdapterFactory.Factory =
        object : SocketAdapterFactory.Factory {
          // Unlike the adapter's own check, this one also requires Platform.isAvailable before an
          // adapter is created.
          override fun isSupported(sslSocket: SSLSocket): Boolean =
              Platform.isAvailable && Conscrypt.isConscrypt(sslSocket)

          override fun create(sslSocket: SSLSocket): SocketAdapter =
              ConscryptSocketAdapter()
        }
  }
}
