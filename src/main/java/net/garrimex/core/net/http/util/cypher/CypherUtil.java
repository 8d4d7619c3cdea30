package net.garrimex.core.net.http.util.cypher;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.garrimex.common.AppIdentity;

/**
 * The help centre's digest and body cipher. hash is SHA-256 (hex for text). A body is sealed with
 * AES/CBC/PKCS5Padding under the first 16 bytes of SHA-256(appKey); the 16-byte random IV goes
 * first in the sealed bytes.
 */
public final class CypherUtil {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] hash(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hash(String text) {
        return toHexString(hash(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    public static byte[] encrypt(byte[] plain) {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        byte[] sealed = crypt(Cipher.ENCRYPT_MODE, iv, plain);
        byte[] out = Arrays.copyOf(iv, 16 + sealed.length);
        System.arraycopy(sealed, 0, out, 16, sealed.length);
        return out;
    }

    /** Sealed text as hex under a zero IV, so equal text always seals the same (an id to compare). */
    public static String encrypt(String text) {
        return toHexString(crypt(Cipher.ENCRYPT_MODE, new byte[16], text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(byte[] sealed) {
        return new String(crypt(Cipher.DECRYPT_MODE, Arrays.copyOf(sealed, 16),
                Arrays.copyOfRange(sealed, 16, sealed.length)), StandardCharsets.UTF_8);
    }

    private static byte[] crypt(int mode, byte[] iv, byte[] input) {
        try {
            byte[] key = Arrays.copyOf(hash(AppIdentity.appKey.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private CypherUtil() {
    }
}
