/*
 * Rebuilds a RealInterceptorChain step by step. The first copy keeps the chain's index when bit 0
 * is set, or takes the given index. Each later copy replaces one more argument whose mask bit is
 * clear. Example: mask 5 (bits 0 and 2) keeps index and request, and takes the given exchange and
 * all three timeouts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("RealChains")

package app.wallpaper

import okhttp3.Request
import okhttp3.internal.connection.Exchange
import okhttp3.internal.http.RealInterceptorChain

/**
 * Java reach to OkHttp's internal RealInterceptorChain.copy(..): javac cannot call its synthetic
 * copy$okhttp$default, so this does the same. A set bit in mask keeps the chain's own value for that
 * argument (bit 0 index, 1 exchange, 2 request, 3-5 connect/read/write timeouts); marker is unused.
 */
fun copyDefault(
    chain: RealInterceptorChain,
    index: Int,
    exchange: Exchange?,
    request: Request?,
    connectTimeoutMillis: Int,
    readTimeoutMillis: Int,
    writeTimeoutMillis: Int,
    mask: Int,
    @Suppress("UNUSED_PARAMETER") marker: Any?,
): RealInterceptorChain {
    var copy = if ((mask and 1) != 0) chain.copy() else chain.copy(index = index)
    if ((mask and 2) == 0) copy = copy.copy(exchange = exchange)
    // When bit 2 is clear, request must be non-null; a null throws NullPointerException here.
    if ((mask and 4) == 0) copy = copy.copy(request = request!!)
    if ((mask and 8) == 0) copy = copy.copy(connectTimeoutMillis = connectTimeoutMillis)
    if ((mask and 16) == 0) copy = copy.copy(readTimeoutMillis = readTimeoutMillis)
    if ((mask and 32) == 0) copy = copy.copy(writeTimeoutMillis = writeTimeoutMillis)
    return copy
}
