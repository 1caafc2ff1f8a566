/*
 * Glide transcoder that compresses a decoded Bitmap into an in-memory byte array with a fixed
 * format and quality. The no-argument constructor uses JPEG at quality 100.
 */
package app.wallpaper;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.ByteArrayOutputStream;

/** An {@link ResourceTranscoder} that converts {@link android.graphics.Bitmap}s into byte arrays. */
public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat;
    /**
     * Passed straight to Bitmap.compress; lossless formats such as PNG ignore it.
     */
    public final int quality;

    public BitmapBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapBytesTranscoder(@NonNull Bitmap.CompressFormat compressFormat, int quality) {
        this.compressFormat = compressFormat;
        this.quality = quality;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode,
                                      @NonNull Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        toTranscode.get().compress(compressFormat, quality, os);
        // The bitmap resource is recycled once its bytes are captured, so only the byte copy
        // leaves this method.
        toTranscode.recycle();
        return new SimpleResource<>(os.toByteArray());
    }
}
