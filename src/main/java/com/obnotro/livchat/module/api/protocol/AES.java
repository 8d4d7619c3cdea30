package com.obnotro.livchat.module.api.protocol;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of the API and control-centre bodies: AES (ECB, PKCS5 padding, as in
 * ProtoUtils.encrypt) with a 128-bit key made from the 16 hex characters of a key constant.
 * LBEEncrypt takes the Base64 text of a zipped message; LBEDecrypt gives that text back.
 */
public class AES {
    private SecretKeySpec key;

    public byte[] genKey(String hex) {
        return hex.getBytes(StandardCharsets.UTF_8);
    }

    public void setKey(byte[] keyBytes) {
        this.key = new SecretKeySpec(keyBytes, "AES");
    }

    public byte[] LBEEncrypt(String text) {
        return run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8));
    }

    public String LBEDecrypt(byte[] data) {
        return new String(run(Cipher.DECRYPT_MODE, data), StandardCharsets.UTF_8);
    }

    private byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
