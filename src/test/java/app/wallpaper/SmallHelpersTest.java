/*
 * Unit checks under Robolectric for small helpers, each called directly and compared with fixed
 * values. They cover the thread factory, MlUtils and its crash guard, byte reversal and hex
 * output, the offset and count range check, array copying, null-aware comparison, the border
 * gradient factory, the default backoff policy, and ServerProtocol's Graph hosts.
 */
package app.wallpaper;

import com.facebook.internal.ServerProtocol;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallHelpersTest {
    @Test
    public void threadFactoryNamesDaemonThreads() {
        // Threads are numbered from 1 per factory, so the first one is dl-1, and the one-argument
        // form yields a daemon thread.
        Thread first = new NamedThreadFactory("dl").newThread(null);
        assertEquals("dl-1", first.getName());
        assertTrue(first.isDaemon());
        // The three-argument form produces a NamedThread with priority 9.
        Thread named = new NamedThreadFactory("x", 9, true).newThread(null);
        assertTrue(named instanceof NamedThreadFactory.NamedThread);
        assertEquals(9, named.getPriority());
    }

    @Test
    public void mlUtilsWorksUntilCrashGuardMarksIt() {
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "facebook_ml"), MlUtils.getModelDir());
        assertTrue(MlUtils.getModelDir().isDirectory());
        assertEquals("a b", MlUtils.normalizeSpaces("  a \t b "));
        // Each character becomes its code, 'h' 104 and 'i' 105, and the array is zero-padded to
        // length 4.
        assertArrayEquals(new int[]{104, 105, 0, 0}, MlUtils.toPaddedBytes("hi", 4));

        // After the null input, every MlUtils method returns null even for valid arguments, so
        // this part must come last in the test.
        assertNull(MlUtils.toPaddedBytes(null, 4)); // marks MlUtils as crashing
        assertNull(MlUtils.normalizeSpaces("a"));
        assertNull(MlUtils.getModelDir());
    }

    @Test
    public void byteUtilsReverseAndHex() {
        // Two-byte reversal turns 0x8012 into 0x1280. The four-byte form turns 0xF1234501 into
        // 0x014523F1.
        assertEquals((short) 0x1280, ByteUtilsKt.reverseBytesShort((short) 0x8012));
        assertEquals(0x014523F1, ByteUtilsKt.reverseBytesInt(0xF1234501));
        assertEquals("ff", ByteUtilsKt.toHexByte((byte) -1));
        // Hex output has no leading zeros, prints zero as 0, and treats negatives as unsigned, so
        // -1 prints as eight f's.
        assertEquals("1a0", ByteUtilsKt.toHexInt(0x1A0));
        assertEquals("0", ByteUtilsKt.toHexInt(0));
        assertEquals("ffffffff", ByteUtilsKt.toHexInt(-1));
    }

    @Test
    public void offsetCheckRejectsOutOfRange() {
        // Offset 2 plus count 8 ends exactly at size 10, which is allowed.
        ByteUtilsKt.checkOffsetAndCount(10, 2, 8);
        // Each pair breaks a different bound: running past the end, a negative offset, an offset
        // beyond the size, a negative count, and a count so large that offset plus count overflows
        // a long.
        long[][] bad = {{2, 9}, {-1, 1}, {11, 0}, {1, -1}, {5, Long.MAX_VALUE}};
        for (long[] b : bad) {
            assertEquals("size=10 offset=" + b[0] + " byteCount=" + b[1], assertThrows(ArrayIndexOutOfBoundsException.class,
                    () -> ByteUtilsKt.checkOffsetAndCount(10, b[0], b[1])).getMessage());
        }
    }

    @Test
    public void arrayCopiesAndNullableCompare() {
        // A String[] is copied into a new Object[], while an array already of type Object[] comes
        // back as the same instance.
        assertEquals(Object[].class, ArrayUtilsKt.copyToArrayOfAny(new String[]{"a"}, true).getClass());
        Object[] objects = {"a"};
        assertSame(objects, ArrayUtilsKt.copyToArrayOfAny(objects, true));

        // null sorts before any value, so the null-safe comparator puts null first in the sorted
        // list.
        assertEquals(0, ComparatorsKt.compareNullable(null, null));
        assertTrue(ComparatorsKt.compareNullable(null, "a") < 0);
        assertTrue(ComparatorsKt.compareNullable("a", null) > 0);
        assertTrue(ComparatorsKt.compareNullable("a", "b") < 0);
        List<String> sorted = new ArrayList<>(Arrays.asList("b", null, "a"));
        sorted.sort(ComparatorsKt.nullsafeComparator());
        assertEquals(Arrays.asList(null, "a", "b"), sorted);
    }

    @Test
    public void borderStylesBuildFiveGradients() {
        // The border width is stored before the gradients are built.
        Prefs.put("KEY_BORDER_WIDTH", 2.5f);
        for (int style = 0; style < 5; style++) {
            BorderConfig config = BorderStyleFactory.createGradient(style);
            // Every style has one position per colour and ends on its first colour, so the
            // gradient closes on itself. Style 5 is out of range and has no colours.
            assertEquals(config.getColors().length, config.getPositions().length);
            assertEquals(config.getColors()[0], config.getColors()[config.getColors().length - 1]);
        }
        assertEquals(32, BorderStyleFactory.createGradient(0).angle);
        assertNull(BorderStyleFactory.createGradient(5).getColors());
    }

    @Test
    public void policyAndSdkHosts() {
        BackoffPolicy policy = PolicyFactory.createDefaultPolicy();
        // The default policy's three steps are 1, 5 and 10.
        assertArrayEquals(new int[]{1, 5, 10}, new int[]{policy.first, policy.second, policy.third});
        // ServerProtocol gives its version and the hosts built on SdkHelper's domain.
        assertEquals("v9.0", ServerProtocol.getDefaultAPIVersion());
        assertEquals("https://graph.facebook.com", ServerProtocol.getGraphUrlBase());
        assertEquals("https://graph-video.facebook.com", ServerProtocol.getGraphVideoUrlBase());
    }
}
