/*
 * Returns the MD5 digest of a string's bytes, in the platform default charset, as lowercase hex,
 * or empty for null or empty input.
 */
package com.jalrelor.shuidi.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {

    public static String md5(String source) {
        if (TextUtils.isEmpty(source)) return "";

        MessageDigest mDigest;
        StringBuilder sb = new StringBuilder();

        try {
            mDigest = MessageDigest.getInstance("MD5");
            byte[] result = mDigest.digest(source.getBytes());

            for (byte anA : result) {
                String hexString = Integer.toHexString(anA & 0XFF);
                // Pads single-digit values with a leading zero so each byte gives two characters,
                // for example 0x0a becomes "0a", for 32 characters in all.
                if (hexString.length() == 1) hexString = '0' + hexString;
                sb.append(hexString);
            }
        } catch (NoSuchAlgorithmException e) {
            com.orhanobut.logger.Logger.e(e.getMessage());
        }
        return sb.toString();
    }

}
