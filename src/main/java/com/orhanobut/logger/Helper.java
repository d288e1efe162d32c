/*
 * Null-tolerant CharSequence checks for the logger. isEmpty treats null as empty, and equals
 * compares content across CharSequence types: two nulls are equal, and a single null is unequal.
 */
package com.orhanobut.logger;

final class Helper {
    static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    static boolean equals(CharSequence charSequence1, CharSequence charSequence2) {
        if (charSequence1 == charSequence2) {
            return true;
        }
        if ((charSequence1 != null) && (charSequence2 != null)) {
            int length = charSequence1.length();
            if (length == charSequence2.length()) {
                // Two Strings use String.equals; any other pair is compared character by
                // character, so a StringBuilder holding "ab" equals the String "ab".
                if (((charSequence1 instanceof String)) && ((charSequence2 instanceof String))) {
                    return charSequence1.equals(charSequence2);
                }
                int i = 0;
                while (i < length) {
                    if (charSequence1.charAt(i) != charSequence2.charAt(i)) {
                        return false;
                    }
                    i++;
                }
                return true;
            }
        }
        return false;
    }
}
