/*
 * Turns number strings into display form. format picks the style by radix: hex and binary are
 * grouped in fours, and integers longer than four digits are zero-padded first; decimal is grouped
 * in threes with commas; any other radix is grouped in threes with spaces. The grouping helpers
 * insert separators from the integer part's right end leftwards, then drop a separator left
 * between a minus sign and the first digit. hexToText instead turns hex digit pairs into
 * characters through toPrintableChar.
 */
package com.example.calculatorforprogrammer.util;

public class NumberFormatter {
    public static String formatWithCommas(String s){
        StringBuilder mutable = new StringBuilder(s);
        int pointIndex = s.indexOf('.');
        if (pointIndex == -1){
            pointIndex = s.length();
        }
        // Working leftwards keeps the earlier indices valid after each insert. For example,
        // "-123456" gets commas at 4 and then 1, giving "-,123,456", which the check below turns
        // into "-123,456".
        for (int i = pointIndex-3;i > 0;i = i - 3){
            mutable.insert(i, ',');
        }
        // solving the negative number problem
        if (mutable.charAt(0) == '-' && mutable.charAt(1) == ',') {
            mutable.deleteCharAt(1);
        }
        return mutable.toString();
    }
    public static String formatWithSpaces(String s){
        StringBuilder mutable = new StringBuilder(s);
        int pointIndex = s.indexOf('.');
        if (pointIndex == -1){
            pointIndex = s.length();
        }
        for (int i = pointIndex-3;i > 0;i = i - 3){
            mutable.insert(i, ' ');
        }
        // solving the negative number problem
        if (mutable.charAt(0) == '-' && mutable.charAt(1) == ' ') {
            mutable.deleteCharAt(1);
        }
        return mutable.toString();
    }
    public static String groupHexDigits(String s){
        StringBuilder mutable = new StringBuilder(s);
        int pointIndex = s.indexOf('.');
        boolean newline_flag = false;
        if (pointIndex == -1 && s.length() > 4){
            // A sign stays in front of the zeros: "-5F3A2" becomes "-0005 F3A2".
            int sign = s.charAt(0) == '-' ? 1 : 0;
            int mod4 = (s.length() - sign) % 4;
            int seed = 4 - mod4;
            for (int i = 0;i < seed && seed != 4;i++){
                mutable.insert(sign, '0');
            }
            pointIndex = mutable.length();
            newline_flag = true;
        }
        for (int i = pointIndex-4;i > 0;i = i - 4){
            mutable.insert(i, ' ');
        }
        // Only a padded integer longer than 40 characters gets a newline, inserted at length % 40.
        // For example, 64 binary digits make 16 groups and 79 characters, so the newline goes at
        // 39 and splits the groups eight and eight.
        if (newline_flag && mutable.length() > 40){
            int i = mutable.length() % 40;
            mutable.replace(i,i,"\n");
        }
        // solving the negative number problem
        if (mutable.charAt(0) == '-' && mutable.charAt(1) == ' ') {
            mutable.deleteCharAt(1);
        }
        return mutable.toString();
    }
    public static char toPrintableChar(char c){
        if (c < 0x20 || c > 0xFE){
            return (char)0x87;
        }
        return c;
    }
    public static String hexToText(String hex){
        StringBuilder mb = new StringBuilder("");
        int i = hex.length()-2;
        // Reads digit pairs from the right end. For example, "41424" yields "24" and then "14",
        // leaves i at -1, and the leading chunk below is "4".
        for (;i > 0;i = i - 2){
            mb.insert(0,toPrintableChar((char) Integer.valueOf(hex.substring(i,i+2),16).intValue()));
        }
        // the leading chunk holds one or two hex digits
        mb.insert(0,toPrintableChar((char) Integer.valueOf(hex.substring(0,i+2),16).intValue()));
        return mb.toString();
    }
    /**
     * 用以格式化表达式显示的数字
     * 我们将按照输入的基数对数字进行格式化
     * @param s 输入的原始数字
     * @param radix 原始数字的进制
     * @return 被格式化后的数字
     */
    public static String format(String s,int radix){
        if (radix == 16 || radix == 2) return groupHexDigits(s);
        else if (radix == 10) return formatWithCommas(s);
        else return formatWithSpaces(s);
    }
}
