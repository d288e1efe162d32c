/*
 * Reversible string scrambling for transport, plus a local IPv4 lookup. encrypt Base64-encodes the
 * text and XORs it with an MD5 key built from a timestamp, a 13-character random string and a
 * salt. It then appends the timestamp and the random string, each XOR-masked, and Base64-encodes
 * the whole. decrypt peels those trailing parts off to rebuild the same MD5 key.
 */
package com.jalrelor.shuidi.util;

import android.util.Base64;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ObjectUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.Enumeration;

public final class CipherUtils {

    /** BASE64加密 MD5加密 BASE64加密 异或加密 **/
    public static String encrypt(String plainText) {
        if (ObjectUtils.isEmpty(plainText)) {
            return "";
        }
        // Timestamp two minutes ahead, in milliseconds; as a 13-digit string it fills the
        // 13-character slot that decrypt reads just before the final 13.
        String time = System.currentTimeMillis() + 2 * 60 * 1000 + "";
        String mStr = randomString();
        String ss = time + mStr + "YOUR_ENCRYPT_SALT";
        String md5Str = EncryptUtils.encryptMD5ToString(ss).toLowerCase();
        String enStr = new String(Base64.encode(plainText.getBytes(), Base64.NO_WRAP));
        String aa = xorCipher(enStr, md5Str);
        String bb = xorCipher(time, mStr);
        String cc = xorCipher(mStr, "YOUR_ENCRYPT_SALT");
        // Layout before the outer Base64: the masked payload, then 13 characters of time XOR
        // random string, then 13 characters of random string XOR salt.
        return new String(Base64.encode((aa + bb + cc).getBytes(), Base64.NO_WRAP));
    }

    /** BASE64解密  异或解密 BASE64解密 **/
    public static String decrypt(String cipherText) {
        String aa = new String(Base64.decode(cipherText.getBytes(), Base64.NO_WRAP));
        // Recovers the random string from the last 13 characters, then uses it to unmask the 13
        // before them back into the timestamp, rebuilding the MD5 input.
        String cc = xorCipher(aa.substring(aa.length() - 13), "YOUR_DECRYPT_SALT");
        String ss = xorCipher(aa.substring(aa.length() - 26, aa.length() - 13), cc) + cc + "YOUR_DECRYPT_SALT";
        String md5Str = EncryptUtils.encryptMD5ToString(ss).toLowerCase();
        String dd = xorCipher(aa.substring(0, aa.length() - 26), md5Str);
        return new String(Base64.decode(dd.getBytes(), Base64.NO_WRAP));
    }

    /** 异或加密解密 **/
    private static String xorCipher(String str, String key) {
        char[] bts = str.toCharArray();
        char[] keys = key.toCharArray();
        char[] bytes = new char[bts.length];
        // The key repeats cyclically, so the output is as long as the input; an empty key with
        // non-empty input throws ArithmeticException from i % 0.
        for (int i = 0; i < bts.length; i++) {
            bytes[i] = (char) (bts[i]^keys[i%key.length()]);
        }
        return new String(bytes);
    }


    private static String randomString() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < 13; i ++) {
            int number = random.nextInt(str.length());
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 获取当前设备ip地址*/
    public static String getLocalIpAddress(){
        try {
            // Returns the first non-loopback address without a colon (IPv4) on an up interface, in
            // enumeration order; returns null when none is found or on SocketException.
            Enumeration<NetworkInterface> en =       NetworkInterface.getNetworkInterfaces();
            while(en.hasMoreElements()) {
                NetworkInterface ni= en.nextElement();
                if(ni.isUp()){
                    Enumeration<InetAddress> ips=ni.getInetAddresses();
                    while (ips.hasMoreElements()) {
                        InetAddress ip = ips.nextElement();
                        if (!ip.isLoopbackAddress()) {
                            String hostAddress = ip.getHostAddress();
                            // 不含冒号即为 IPv4 地址
                            if (hostAddress.indexOf(':') < 0) {
                                return hostAddress;
                            }
                        }
                    }}
            }
        } catch (SocketException ex) {
            com.orhanobut.logger.Logger.e(ex.getMessage());
        }
        return null;
    }
}
