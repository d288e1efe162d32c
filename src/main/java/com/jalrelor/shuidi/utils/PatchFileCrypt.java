/*
 * Streams the source file through AES/ECB/PKCS5Padding into the target in 8 KB chunks. The key
 * bytes are the first 16 characters of Md5Utils.md5(key), encoded as UTF-8. Any exception is
 * logged and turns into false.
 */
package com.jalrelor.shuidi.utils;

import com.jalrelor.shuidi.util.Md5Utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts a downloaded hot patch: AES with the MD5 of the key, from the source file to the target.
 */
public final class PatchFileCrypt {

    private PatchFileCrypt() {
    }

    public static boolean process(String key, String source, String target) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Md5Utils.md5(key).substring(0, 16).getBytes("UTF-8"), "AES"));
            new java.io.File(target).getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(source);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    // update can hold bytes back until a full block arrives and then return null,
                    // hence the check. doFinal emits the last block, strips the padding, and
                    // throws if the padding does not check out.
                    byte[] dec = cipher.update(buf, 0, n);
                    if (dec != null) {
                        out.write(dec);
                    }
                }
                out.write(cipher.doFinal());
            }
            return true;
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e.getMessage());
            return false;
        }
    }
}
