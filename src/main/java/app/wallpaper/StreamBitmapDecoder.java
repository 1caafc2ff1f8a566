/*
 * Glide decoder that turns an InputStream into a Bitmap through a Downsampler. decode wraps the
 * source in a pooled RecyclableBufferedInputStream unless it already is one. It then adds a stream
 * that records exceptions and one that enforces the mark before handing off. A DecodeCallback made
 * for each decode adjusts the mark limit once the bounds are read. If the stream hit an
 * IOException, the callback returns the bitmap to the pool and rethrows. The wrappers are released
 * in finally, whether decoding returns or throws.
 */
package app.wallpaper;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import com.bumptech.glide.util.MarkEnforcingInputStream;

import java.io.IOException;
import java.io.InputStream;

public class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    public final Downsampler downsampler;
    /**
     * Supplies the buffers for the wrapper stream that decode creates.
     */
    public final ArrayPool byteArrayPool;

    public StreamBitmapDecoder(Downsampler downsampler, ArrayPool byteArrayPool) {
        this.downsampler = downsampler;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public Resource<Bitmap> decode(
            @NonNull InputStream source,
            int requestedWidth,
            int requestedHeight,
            @NonNull Options options)
            throws IOException {
        // A RecyclableBufferedInputStream passed in still belongs to the caller and is not released here; only
        // a wrapper made here is released.
        boolean ownsStream;
        RecyclableBufferedInputStream recyclableStream;
        if (source instanceof RecyclableBufferedInputStream) {
            ownsStream = false;
            recyclableStream = (RecyclableBufferedInputStream) source;
        } else {
            ownsStream = true;
            recyclableStream = new RecyclableBufferedInputStream(source, byteArrayPool);
        }

        // The catcher records IOExceptions from the stream so the decode can finish before they
        // are reported in onDecodeComplete.
        ExceptionPassthroughInputStream catcher = ExceptionPassthroughInputStream.obtain(recyclableStream);
        // Stops reads from running past the current mark limit, so a reset back to the mark stays
        // valid.
        MarkEnforcingInputStream reader = new MarkEnforcingInputStream(catcher);
        DecodeCallback callbacks = new DecodeCallback(recyclableStream, catcher);
        try {
            // The Downsampler reads through the outer wrapper, while the callbacks hold the
            // buffered stream and the exception catcher beneath it.
            return downsampler.decode(reader, requestedWidth, requestedHeight, options, callbacks);
        } finally {
            // obtain takes the catcher from a pool, so it is handed back here even when decoding
            // throws.
            catcher.release();

            if (ownsStream) {
                recyclableStream.release();
            }
        }
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        // Accepts any stream that the Downsampler accepts.
        return downsampler.handles(source);
    }

    public static class DecodeCallback implements Downsampler.DecodeCallbacks {
        public final RecyclableBufferedInputStream stream;
        public final ExceptionPassthroughInputStream reader;

        public DecodeCallback(RecyclableBufferedInputStream stream, ExceptionPassthroughInputStream reader) {
            this.stream = stream;
            this.reader = reader;
        }

        @Override
        public void onObtainBounds() {
            // Called once the image bounds are known; fixMarkLimit sets the buffered stream's mark
            // limit before the full decode.
            stream.fixMarkLimit();
        }

        @Override
        public void onDecodeComplete(BitmapPool pool, Bitmap bitmap) {
            // An IOException that was held back while decoding surfaces here. The bitmap, if any,
            // goes back to the pool instead of being leaked, and the original exception is
            // rethrown.
            IOException e = reader.getException();
            if (e != null) {
                if (bitmap != null) {
                    pool.put(bitmap);
                }
                throw sneakyThrow(e);
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Because of erasure the cast does nothing, so the original checked exception
            // propagates. The RuntimeException return type only lets callers write "throw".
            throw (T) thrown;
        }
    }
}
