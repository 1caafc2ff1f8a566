/*
 * Round-trips data through the default Crypto from CryptoManager, using a provider that returns
 * fixed keys and IVs of chosen lengths. It then changes the entity, the key, the header bytes and
 * the lengths to check each failure path and its message.
 */
package app.wallpaper;

import static org.junit.Assert.*;

import com.facebook.crypto.Crypto;
import com.facebook.crypto.Entity;

import java.util.Arrays;

import org.junit.Test;

/** Encryption and decryption with the Java AES-GCM stand-in for the native cipher. */
public class CryptoTest {
    private static final byte[] DATA = "wallpaper settings".getBytes();

    /**
     * keyByte fills every key byte, so 7 and 8 give two different keys of the same length.
     */
    private static Crypto cipher(int keyLength, int ivLength, int keyByte) {
        return CryptoManager.getInstance().createDefaultCrypto(new KeyProvider() {
            public byte[] getNewIV() { return new byte[ivLength]; }
            public byte[] getCipherKey() { byte[] k = new byte[keyLength]; Arrays.fill(k, (byte) keyByte); return k; }
        });
    }

    /**
     * Returns the exception message, or null when decryption succeeds, so assertNotNull means
     * decryption failed.
     */
    private static String fails(Crypto c, byte[] in, String entity) {
        try {
            c.decrypt(in, Entity.create(entity));
            return null;
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    @Test
    public void encryptsAndDecryptsBack() throws Exception {
        Crypto c = cipher(32, 12, 7);
        byte[] enc = c.encrypt(DATA, Entity.create("entity"));
        // The 18 data bytes plus 30 bytes of header and tag give 48.
        assertEquals(DATA.length + 30, enc.length);
        // Byte 0 is the version and byte 1 is the KEY_256 id, 2.
        assertEquals(1, enc[0]);
        assertEquals(2, enc[1]);
        assertArrayEquals(DATA, c.decrypt(enc, Entity.create("entity")));
        assertFalse(c.isAvailable()); // no libconceal on a JVM
    }

    @Test
    public void wrongEntityOrKeyFails() throws Exception {
        byte[] enc = cipher(32, 12, 7).encrypt(DATA, Entity.create("entity"));
        assertNotNull(fails(cipher(32, 12, 7), enc, "other"));
        assertNotNull(fails(cipher(32, 12, 8), enc, "entity"));
    }

    @Test
    public void headerVersionAndCipherIdChecked() throws Exception {
        Crypto c = cipher(32, 12, 7);
        byte[] enc = c.encrypt(DATA, Entity.create("entity"));
        // The version is checked before the id, so each header byte is changed alone, with the
        // other restored.
        enc[0] = 2;
        assertEquals("Unexpected crypto version 2", fails(c, enc, "entity"));
        enc[0] = 1;
        enc[1] = 1;
        assertEquals("Unexpected cipher ID 1", fails(c, enc, "entity"));
    }

    @Test
    public void wrongKeyOrIvLengthThrows() {
        // A 16-byte key meets the 32-byte KEY_256 check in CheckedKeyChain before any data is
        // encrypted.
        assertEquals("Key should be 32 bytes long but is 16", assertThrows(IllegalStateException.class,
                () -> cipher(16, 12, 7).encrypt(DATA, Entity.create("entity"))).getMessage());
        assertEquals("IV should be 12 bytes long but is 16", assertThrows(IllegalStateException.class,
                () -> cipher(32, 16, 7).encrypt(DATA, Entity.create("entity"))).getMessage());
    }
}
