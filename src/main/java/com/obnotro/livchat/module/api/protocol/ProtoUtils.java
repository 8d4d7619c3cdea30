/*
 * Holds the body encoding used by the API converters, plus String encryption helpers. Keys arrive
 * as doubles and become key text by writing the double's IEEE bit pattern as lowercase hex.
 * zipAndEncrypt deflates, Base64-encodes and encrypts with the AES helper class; decryptAndUnzip
 * undoes those steps in reverse order. encrypt and decrypt apply the platform AES cipher to the
 * text and return null on any failure.
 */
package com.obnotro.livchat.module.api.protocol;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ProtoUtils
{
    public static final double SERVER_KEY = 8976251.685d;
    public static final double CC_Key = 5648132.5225d;

    public static void main(String[] args) {
        System.out.println(Long.toHexString(Double.doubleToLongBits(6539856.7859d)));
        System.out.println(Long.toHexString(Double.doubleToLongBits(8976251.685d)));
    }


    public static byte[] zipAndEncrypt(byte[] input, double mKey) throws IOException
    {
        // Long.toHexString drops leading zeros, so the key text is 16 characters only when the bit
        // pattern's top hex digit is non-zero.
        String hexStr = Long.toHexString(Double.doubleToLongBits(mKey));

        AES aes = new AES();
        aes.setKey(aes.genKey(hexStr));
        return aes.LBEEncrypt(LBEBase64.encode(Zip.zipBytes(input)));
    }

    /**
     * 解压，解码，解密
     */
    public static byte[] decryptAndUnzip(byte[] input, double KEYT) throws IOException
    {
        String key = Long.toHexString(Double.doubleToLongBits(KEYT));
        AES aes = new AES();
        aes.setKey(aes.genKey(key));

        // Decryption must come first because the ciphertext wraps the Base64 text; Base64 decoding
        // and inflating then follow in that order.
        String decrypted = aes.LBEDecrypt(input);
        return Zip.unzipBytes(LBEBase64.decode(decrypted));
    }

    public static String encrypt(String input, double keyT)
    {
        try {
            String hexStr = Long.toHexString(Double.doubleToLongBits(keyT));
            // The hex text's ASCII bytes are the raw key, so 16 characters give a 128-bit key.
            // Cipher.getInstance("AES") uses the provider's default mode and padding.
            SecretKeySpec skeySpec = new SecretKeySpec(hexStr.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encryptedResult = cipher.doFinal(input.getBytes());
            return LBEBase64.encode(encryptedResult);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String input, double keyT)
    {
        try {
            String hexStr = Long.toHexString(Double.doubleToLongBits(keyT));
            SecretKeySpec skeySpec = new SecretKeySpec(hexStr.getBytes(), "AES");
            Cipher cipher  = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] decryptedResult = cipher.doFinal(LBEBase64.decode(input));
            // The platform default charset is used here and in encrypt's getBytes, so both sides
            // must share it.
            return new String(decryptedResult);
        } catch (Exception e) {
        }
        return null;
    }
}
