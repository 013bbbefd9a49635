/*
 * Encrypts and decrypts strings with AES-GCM under a key hashed from a configured secret. The
 * constructor builds the key once. Each encryption draws a fresh IV from the shared SecureRandom,
 * binds the aad, and writes the IV followed by the cipher text as Base64. Decryption splits that
 * layout apart again, so both sides must pass the same aad.
 */
package com.drarerex.frame.provider.utils;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.CryptoHelper;
import com.drarerex.frame.provider.helper.ResourceHelper;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256-GCM with a random IV per message. The key is the SHA-256 of the configured secret
 * (R.string.crypt_lib_key), and the associated data is bound to the cipher text. The output is
 * Base64 of IV followed by cipher text and tag.
 */
public class CryptLib {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * GCM's standard 96-bit IV; decryption uses this same length to split the prefix off.
     */
    private static final int IV_LENGTH_BYTES = 12;
    /**
     * doFinal appends the full 16-byte tag to the cipher text and checks it on decryption.
     */
    private static final int TAG_LENGTH_BITS = 128;

    private final SecretKeySpec secretKey;
    private final SecureRandom secureRandom = new SecureRandom();

    public CryptLib() {
        final String secret = ResourceHelper.getStringById(R.string.crypt_lib_key);
        try {
            // SHA-256 always yields 32 bytes, so a secret of any length gives an AES-256 key.
            final byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(CryptoHelper.getBytes(secret));
            secretKey = new SecretKeySpec(keyBytes, "AES");
        } catch (Exception e) {
            throw new IllegalStateException("CryptLib: key could not be created", e);
        }
    }

    public String encryptPlainTextWithRandomIV(String plainText, String aad) throws Exception {
        final byte[] iv = new byte[IV_LENGTH_BYTES];
        // GCM must not repeat an IV under one key, so each call draws a fresh one.
        secureRandom.nextBytes(iv);

        final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(TAG_LENGTH_BITS, iv));
        cipher.updateAAD(CryptoHelper.getBytes(aad));
        final byte[] cipherText = cipher.doFinal(CryptoHelper.getBytes(plainText));

        // The layout is 12 IV bytes, then the cipher text with its 16-byte tag; e.g. a 5-byte
        // plain text gives 33 bytes before Base64.
        final ByteBuffer byteBuffer = ByteBuffer.allocate(iv.length + cipherText.length);
        byteBuffer.put(iv);
        byteBuffer.put(cipherText);
        return CryptoHelper.base64Encode(byteBuffer.array()).trim();
    }

    public String decryptCipherTextWithRandomIV(String cipherTextBase64, String aad) throws Exception {
        final byte[] input = CryptoHelper.base64Decode(cipherTextBase64);
        // Input no longer than the IV has no room for cipher text; a longer input still fails in
        // doFinal when its tag does not match.
        if (input.length <= IV_LENGTH_BYTES) {
            throw new IllegalArgumentException("CryptLib: cipher text is too short");
        }
        final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(TAG_LENGTH_BITS, input, 0, IV_LENGTH_BYTES));
        cipher.updateAAD(CryptoHelper.getBytes(aad));
        // doFinal checks the tag against the cipher text and the aad, and throws when either
        // differs, e.g. on a different aad.
        final byte[] plainText = cipher.doFinal(input, IV_LENGTH_BYTES, input.length - IV_LENGTH_BYTES);
        return new String(plainText, CryptoHelper.getCharSet());
    }
}
