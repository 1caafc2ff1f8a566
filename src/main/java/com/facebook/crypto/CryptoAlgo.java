/*
 * Crypto calls the output wrap to encrypt and the input wrap to decrypt. Both take an entity,
 * which must match between the two, and Crypto sizes its buffers from getCipherMetaDataLength.
 */
package com.facebook.crypto;

import app.wallpaper.KeyAccessException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream cipher contract. The wrap methods wrap a stream for encryption or decryption, and
 * getCipherMetaDataLength gives the byte overhead per message.
 */
public interface CryptoAlgo {
    OutputStream wrap(OutputStream outputStream,
                      Entity entity, byte[] associatedData)
            throws KeyAccessException, IOException;

    InputStream wrap(InputStream inputStream, Entity entity)
            throws KeyAccessException, IOException;

    int getCipherMetaDataLength();
}
