/*
 * String helpers for account masking, bank icon lookup, blank checks and font tags. Also DES
 * encryption and decryption with Base64 text, both using the one static key, and reading a stream
 * into a string. The encrypt and decrypt helpers catch every exception and return their input
 * unchanged on failure.
 */
package com.cyrovia.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.cyrovia.R;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 字符串工具类
 */

public class StringUtils {

    /**
     * 账号掩码处理，返回后四位
     */
    public static String maskAccount(String account) {
        // Needs a non-null account of at least four characters. "6222021234567890" gives
        // "****7890", while a shorter value throws StringIndexOutOfBoundsException.
        return "****" + account.substring(account.length() - 4);
    }

    /**
     * 银行对应的icon
     *
     * @param bankCode 银行代码
     * @return resource icon
     */
    public static int getBankIconRes(Context cx, String bankCode) {
        int resId = R.drawable.def_bank_card;//默认银行
        // Null, empty and unmatched codes all keep the default card icon. Matching ignores case,
        // so "ICBC" and "icbc" both select icbc.
        if (!TextUtils.isEmpty(bankCode)) {
            if ("abc".equalsIgnoreCase(bankCode)) {//农行
                resId = R.drawable.abc;
            } else if ("bhcb".equalsIgnoreCase(bankCode)) {
                resId = R.drawable.bhcb;
            } else if ("boc".equalsIgnoreCase(bankCode)) {//中国银行
                resId = R.drawable.boc;
            } else if ("bos".equalsIgnoreCase(bankCode)) {//上海银行
                resId = R.drawable.bos;
            } else if ("ccb".equalsIgnoreCase(bankCode)) {
                resId = R.drawable.ccb;
            } else if ("ceb".equalsIgnoreCase(bankCode)) {
                resId = R.drawable.ceb;
            } else if ("cib".equalsIgnoreCase(bankCode)) {
                resId = R.drawable.cib;
            } else if ("citic".equalsIgnoreCase(bankCode)) {
                resId = R.drawable.citic;
            } else if ("cmb".equalsIgnoreCase(bankCode)) {
                resId = R.drawable.cmb;
            } else if ("cmbc".equalsIgnoreCase(bankCode)) {
                resId = R.drawable.cmbc;
            } else if ("comm".equalsIgnoreCase(bankCode)) {
                resId = R.drawable.comm;
            } else if ("cqcb".equalsIgnoreCase(bankCode)) {
                resId = R.drawable.cqcb;
            } else if ("gdb".equalsIgnoreCase(bankCode)) {
                resId = R.drawable.gdb;
            } else if ("hxb".equalsIgnoreCase(bankCode)) {
                resId = R.drawable.hxb;
            } else if ("icbc".equalsIgnoreCase(bankCode)) {
                resId = R.drawable.icbc;
            } else if ("psbc".equalsIgnoreCase(bankCode)) {
                resId = R.drawable.psbc;
            } else if ("spdb".equalsIgnoreCase(bankCode)) {
                resId = R.drawable.spdb;
            } else if ("szpad".equalsIgnoreCase(bankCode)) {//平安
                resId = R.drawable.szpab;
            } else if ("wzbc".equalsIgnoreCase(bankCode)) {
                resId = R.drawable.wzbc;
            }
        }
        return resId;
    }

    public static boolean isNotBlank(String str) {
        // A string of only whitespace counts as blank, as does null.
        if ((str != null) && (!"".equals(str.trim())))
            return true;
        return false;
    }

    /*****************************************************************************************
     * 加密
     ***************************************************************************************/
    private static String desKey = "PASSWORD_ENC_SECRET";

    /**
     * desEncrypt
     */
    @NonNull
    public static String desEncrypt(String string) {
        String encryptString = string;
        try {
            // DESKeySpec uses only the first 8 bytes of the key bytes and throws if there are
            // fewer than 8.
            DESKeySpec keySpec = new DESKeySpec(desKey.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey deskey = keyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, deskey);
            byte[] bytes = cipher.doFinal(string.getBytes("UTF-8"));
            // Base64.DEFAULT inserts line breaks in long output, and desDecrypt accepts the same
            // format.
            encryptString = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception ignored) {
            //ignore
        }
        // If any step throws, the original plain string is returned.
        return encryptString;
    }

    /**
     * desDecrypt
     */
    @NonNull
    public static String desDecrypt(String string) {
        String decryptString = string;
        try {
            DESKeySpec keySpec = new DESKeySpec(desKey.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey deskey = keyFactory.generateSecret(keySpec);
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, deskey);
            byte[] bs = cipher.doFinal(bytes);
            // new String(bs) decodes with the platform default charset.
            decryptString = new String(bs);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // On a bad key, bad Base64 or a padding error the stack trace is printed and the input is
        // returned as given.
        return decryptString;
    }

    /**
     * 格式化字体标签
     */
    public static String formatFontTag(String color, int px, String text) {
        // formatFontTag("#ff0000", 14, "hi") returns <font color="#ff0000"size="14"px>hi</font>,
        // with no space between the attributes.
        return "<font " + "color=\"" + color + "\"" + "size=\"" + px + "\"" + "px>" + text + "</font>";
    }

    /**
     * 流 转换为 字符串
     */
    public static String readStream(InputStream is) {
        String result = "";
        try {
            // The \A delimiter matches only the start of input, so next() returns the whole
            // stream; an empty stream yields "".
            java.util.Scanner scanner = new java.util.Scanner(is, "UTF-8").useDelimiter("\\A");
            result = scanner.hasNext() ? scanner.next() : "";
            // The caller's stream is closed here. If close throws, the text already read is still
            // returned.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
