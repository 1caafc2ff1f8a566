/*
 * Round-trips a red bitmap through the Glide helpers BitmapBytesTranscoder and
 * StreamBitmapDecoder, from bitmap to JPEG bytes and back. A second test checks that Glide logs
 * discovery of the generated app module at startup. Native graphics mode gives real encoding and
 * real pixels.
 */
package app.wallpaper;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageHelpersTest {
    @Test
    public void transcodesBitmapToJpegAndDecodesItThroughDownsampler() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        byte[] bytes = new BitmapBytesTranscoder().transcode(new SimpleResource<>(bitmap), new Options()).get();
        // FF D8 is the JPEG start-of-image marker, so the transcoder wrote JPEG.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);

        Context context = RuntimeEnvironment.getApplication();
        Glide glide = Glide.get(context);
        // The Downsampler is built from the running Glide instance's header parsers and pools, the
        // same parts Glide uses for its own decoders.
        StreamBitmapDecoder decoder = new StreamBitmapDecoder(new Downsampler(glide.getRegistry().getImageHeaderParsers(),
                context.getResources().getDisplayMetrics(), glide.getBitmapPool(), glide.getArrayPool()), glide.getArrayPool());
        assertTrue(decoder.handles(new ByteArrayInputStream(bytes), new Options()));
        Bitmap decoded = decoder.decode(new ByteArrayInputStream(bytes), 8, 6, new Options()).get();
        assertEquals(8, decoded.getWidth());
        assertEquals(6, decoded.getHeight());
        // JPEG is lossy, so the red channel of the centre pixel may be up to 8 away from 255.
        assertEquals(255, Color.red(decoded.getPixel(4, 3)), 8);
    }

    @Test
    public void glideFindsTheAppModule() {
        // tearDown drops the Glide singleton. The following get() therefore initialises it again,
        // with DEBUG logging on, and logs the module it finds.
        Glide.tearDown();
        ShadowLog.setLoggable("Glide", Log.DEBUG);
        Glide.get(RuntimeEnvironment.getApplication());
        assertTrue(ShadowLog.getLogsForTag("Glide").stream().anyMatch(
                l -> l.msg.equals("Discovered AppGlideModule from annotation: com.galnera.app.CustomGlideModule")));
    }
}
