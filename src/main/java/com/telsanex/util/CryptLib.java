/*
 * Encrypts a UTF-8 string with AES in CBC mode with PKCS5 padding, using key and IV bytes taken
 * from strings, and returns the result as Base64. It also makes random hex strings for use as IVs.
 * encrypt delegates to encryptDecrypt, which reuses the instance's single Cipher and its key and
 * IV buffers, so one instance should not be used from several threads at once.
 */
package com.telsanex.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptLib {

    private enum EncryptMode {ENCRYPT, DECRYPT}

    Cipher cipher;
    /**
     * Always 32 bytes, so the cipher runs as AES-256 whatever the length of the supplied key.
     */
    byte[] key = new byte[32];
    /**
     * 16 bytes, matching the AES block size that CBC needs for its IV.
     */
    byte[] iv = new byte[16];

    public CryptLib() throws NoSuchAlgorithmException, NoSuchPaddingException {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    private String encryptDecrypt(String value, String key, String initV) throws InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        // Only the first 32 UTF-8 bytes of the key are used. A shorter key is padded with zero bytes
        // to fill the buffer.
        int len = key.getBytes(StandardCharsets.UTF_8).length;
        if (key.getBytes(StandardCharsets.UTF_8).length > this.key.length)
            len = this.key.length;

        // The IV string is cut to 16 UTF-8 bytes in the same way; a 32-character hex IV keeps only
        // its first 16 characters.
        int ivlength = initV.getBytes(StandardCharsets.UTF_8).length;
        if (initV.getBytes(StandardCharsets.UTF_8).length > iv.length)
            ivlength = iv.length;

        // Zeroing first keeps leftover bytes from an earlier, longer key or IV out of a shorter
        // one.
        Arrays.fill(this.key, (byte) 0);
        Arrays.fill(iv, (byte) 0);
        System.arraycopy(key.getBytes(StandardCharsets.UTF_8), 0, this.key, 0, len);
        System.arraycopy(initV.getBytes(StandardCharsets.UTF_8), 0, iv, 0, ivlength);

        SecretKeySpec keySpec = new SecretKeySpec(this.key, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        String realresult = "";

        if (EncryptMode.ENCRYPT.equals(EncryptMode.ENCRYPT)) {
            // Reinitialising on every call gives the shared cipher the fresh key and IV and clears
            // any state from the previous call.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] results = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // With Base64.DEFAULT the output is wrapped at 76 characters and ends with a newline.
            realresult = Base64.encodeToString(results, Base64.DEFAULT);
        }

        System.out.println(realresult);

        return realresult;
    }

    public String encrypt(String value, String encryptionKey, String initialVector) throws InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        return encryptDecrypt(value, encryptionKey, initialVector);
    }

    /**
     * Turns 16 random bytes into 32 lowercase hex characters and returns the first length of them,
     * or all 32 when length is larger. For example, 16 gives 16 characters, which become exactly a
     * 16-byte IV.
     */
    public static String generateRandomIV(int length) {
        SecureRandom ranGen = new SecureRandom();
        byte[] aesKey = new byte[16];
        ranGen.nextBytes(aesKey);
        StringBuilder result = new StringBuilder();
        for (byte b : aesKey) {
            // For a negative byte, %02x still prints two digits, as the byte's unsigned value.
            result.append(String.format("%02x", b));
        }
        if (length > result.toString().length()) {
            return result.toString();
        } else {
            return result.toString().substring(0, length);
        }
    }
}
