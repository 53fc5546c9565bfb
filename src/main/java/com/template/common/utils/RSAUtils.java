/*
 * Loads an RSA private key from base64 PKCS#8 text. It decrypts base64 ciphertext with that key in
 * PKCS#1 v1.5 blocks and joins the decrypted pieces into UTF-8 text.
 */
package com.template.common.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA解密（RSA/ECB/PKCS1Padding，分段）
 */
public class RSAUtils {

    /**
     * @param privateKey base64的PKCS#8私钥
     */
    public static PrivateKey getPrivateKey(String privateKey) throws Exception {
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey));
        return KeyFactory.getInstance("RSA").generatePrivate(spec);
    }

    /**
     * @param data base64密文，按密钥长度分段解密
     */
    public static String decrypt(String data, PrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] bytes = Base64.getDecoder().decode(data);
        // Each ciphertext block is as long as the modulus in bytes; for a 2048-bit key that is
        // 2048/8 = 256, so 512 input bytes decrypt as two blocks.
        int block = ((RSAKey) privateKey).getModulus().bitLength() / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < bytes.length; i += block) {
            // The same cipher object is reused, since doFinal resets it for the next block.
            out.write(cipher.doFinal(bytes, i, Math.min(block, bytes.length - i)));
        }
        // The pieces are joined before decoding, so a multibyte character split across two blocks
        // still decodes correctly.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
