/*
 * Helpers for the UI layer: detecting a VPN tunnel by interface name, choosing a file directory,
 * formatting millisecond timestamps, checking 18-character ID numbers and masking strings for
 * display. The methods are independent of each other; only maskString reads and writes the shared
 * maskLength field.
 */
package com.jalrelor.shuidi.util;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;

public final class CommonUtils {

    // 屏蔽的位数
    private static int maskLength = 6;

    /**
     * 判断 vpn 是否连接
     *
     * @return boolean
     */
    public static boolean isVpnConnected() {
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            if (niList != null) {
                for (NetworkInterface intf : Collections.list(niList))
                {
                    // Interfaces that are down or have no addresses are skipped, so an inactive
                    // tunnel does not count as connected.
                    if (!intf.isUp() || intf.getInterfaceAddresses().isEmpty()) {
                        continue;
                    }
                    // The ppp zone is used for PPTP VPN and tun for OpenVPN
                    if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName()))
                    {
                        return true; // The VPN is up
                    }
                }
            }
        }catch (Exception e){
            com.orhanobut.logger.Logger.e(e.getMessage());
        }
        return false;
    }

    /**
     * 获取存储路径
     *
     * @return
     */
    public static String getStoragePath(Activity mActivity) {
        String directoryPath = "";
        // Prefers the app-specific external files directory; getExternalFilesDir can return null
        // even when storage is mounted, hence the internal fallback.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {//判断外部存储是否可用
            File externalDirectory = mActivity.getExternalFilesDir(null);
            if (externalDirectory == null) {
                directoryPath = mActivity.getFilesDir().getAbsolutePath();
            } else {
                directoryPath = externalDirectory.getAbsolutePath();
            }
        } else {//没external存储直接使用internal
            directoryPath = mActivity.getFilesDir().getAbsolutePath();
        }
        return directoryPath;
    }

    /**
     * 格式化时间戳字符串
     *
     * @param timestamp 时间戳
     * @param format    格式化字符, 默认 "yyyy-MM-dd HH:mm:ss"
     * @return 格式化过的时间字符串
     */
    public static String formatTimestamp(String timestamp, String format) {
        // Returns empty for null, for empty input or for the literal text "null". A non-numeric
        // timestamp throws NumberFormatException from Long.valueOf, and the value is read as
        // milliseconds since the epoch.
        if (timestamp == null || timestamp.isEmpty() || timestamp.equals("null")) {
            return "";
        }
        if (format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        //时间戳转换成时间
        return sdf.format(new Date(Long.valueOf(timestamp)));
    }

    /**
     * 校验18位身份证号
     *
     * @param idCard
     * @return
     */
    public static boolean isValidIdCard(String idCard) {
        // Shape check first: 17 digits, then a digit or x/X, which also keeps the substring calls
        // below in range.
        if (!idCard.matches("\\d{17}(\\d|x|X)$")) {
            return false;
        }
        //yyyyMMdd
        Date date = new Date();
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(date));
        // today / 10000 drops the MMdd part, leaving the current year as the upper bound for the
        // birth year held in characters 6 to 9.
        if (Integer.parseInt(idCard.substring(6, 10)) < 1900 || Integer.parseInt(idCard.substring(6, 10)) > today / 10000) {
            return false;
        }
        if (Integer.parseInt(idCard.substring(10, 12)) <= 0 || Integer.parseInt(idCard.substring(10, 12)) > 12) {
            return false;
        }
        if (Integer.parseInt(idCard.substring(12, 14)) <= 0 || Integer.parseInt(idCard.substring(12, 14)) > 31) {
            return false;
        }

        // 身份证号的各位数字
        String[] digits = idCard.split("|");
        int[] data = new int[18];
        for (int i = 0; i < 17; i++) {
            data[i] = Integer.parseInt(digits[i]);
        }
        //前17位的系数为
        int[] paramater = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String[] x = {"1", "0", "x", "9", "8", "7", "6", "5", "4", "3", "2"};

        //十七位数字本体码加权求和
        int s = 0;
        for (int i = 0; i < 17; i++) {
            s += data[i] * paramater[i];
        }
        //模11,得到对应的应该得到的校验位形式
        String vcode = x[s % 11];
        //判断是不是符合
        if (!vcode.equalsIgnoreCase(idCard.substring(17))) {
            return false;
        }
        return true;
    }

    /**
     * 字符串部分屏蔽规则
     *
     * @param str
     * @return
     */
    public static String maskString(String str) {
        if (str == null || "".equals(str))
            return str;
        int len = str.length();
        // 要截取的位数
        int intercept = len / 2 - 1;
        // 余数
        int remainder = len % 2;
        StringBuilder sb = new StringBuilder();
        // Short inputs: length 1 becomes "*", and length 2 keeps only the last character, so "ab"
        // becomes "*b".
        if (len <= 2) {
            if (remainder == 1) {
                return "*";
            }
            sb.append("*").append(str.charAt(len - 1));
        } else {
            // 如果位数大于 7
            if (len > 7) {
                maskLength = len - 3;
            }
            // intercept is 0 only at length 3, giving two asterisks and the last character, so
            // "abc" becomes "**c".
            if (intercept <= 0) {
                for (int i = 0; i < len - 1; i++) {
                    sb.append("*");
                }
                sb.append(str.substring(len - 1, len));
            } else if (intercept < maskLength / 2 || maskLength + 1 == len) {
                int beginMaskIndex = 1;
                int endMaskIndex = len - 1;
                sb.append(str.substring(0, beginMaskIndex));
                for (int i = beginMaskIndex; i < endMaskIndex; i++) {
                    sb.append("*");
                }
                sb.append(str.substring(endMaskIndex, len));
            } else {
                // Centres the mask: beginMaskIndex characters are kept at each end around
                // maskLength asterisks.
                int beginMaskIndex = (len - maskLength) / 2;
                sb.append(str.substring(0, beginMaskIndex));
                for (int i = 0; i < maskLength; i++) {
                    sb.append("*");
                }
                if (remainder == 0 && maskLength / 2 == 0
                        || remainder != 0 && maskLength % 2 != 0) {
                    sb.append(str.substring(len - beginMaskIndex, len));
                } else {
                    sb.append(str.substring(len - beginMaskIndex, len));
                }
            }
        }
        return sb.toString();
    }
}
