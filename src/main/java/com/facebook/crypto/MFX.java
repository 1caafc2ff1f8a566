package com.facebook.crypto;

import app.wallpaper.KeyAccessException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream cipher contract. a wraps a stream for encryption, b wraps one for decryption, and c gives
 * the byte overhead per message.
 */
public interface MFX {
    OutputStream a(OutputStream outputStream,
                   PT plainText, byte[] associatedData)
            throws KeyAccessException, IOException;

    InputStream b(InputStream inputStream, PT plainText)
            throws KeyAccessException, IOException;

    int c();
}
