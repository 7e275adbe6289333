/*
 * Static helpers that attach the space-grouping watchers to an EditText, and format a string into
 * the same three-four-four grouping without a watcher.
 */
package com.cyrovia.view;

import android.widget.Button;
import android.widget.EditText;

/**
 * 工具类：格式化输入等
 */
public class InputFormatUtils {
    /**
     * 添加按 3-4-4 分组添加空格的输入监听
     */
    public static void addCardNumberWatcher(final EditText editText) {
        // With no button the watcher only formats the text.
        addCardNumberWatcher(editText, null);
    }

    public static void addCardNumberWatcher(final EditText editText,
                                            final Button button) {
        editText.addTextChangedListener(new CardNumberWatcher(editText, button));
    }

    /**
     * 按 3-4-4 分组格式化号码
     */
    public static String formatCardNumber(String str) {
        StringBuffer sb = new StringBuffer();
        sb.append(str);
        // 首先将所有空格去掉
        for (int i = 0; i < sb.length(); ) {
            if (sb.charAt(i) == ' ')
                sb.deleteCharAt(i);
            else
                i++;
        }
        // 在第3位和第8位添加空格
        for (int i = 0; i < sb.length(); i++) {
            // Index 8 is checked after a possible insertion at 3, so "1234567" becomes "123 4567";
            // three or fewer characters get no space, because the loop ends before index 3.
            if (i == 3)
                sb.insert(i, ' ');

            if (i == 8)
                sb.insert(i, ' ');
        }

        return sb.toString();
    }

    /**
     * 文本变化监听，每4位添加空格
     */
    public static void addPhoneNumberWatcher(final EditText editText) {
        editText.addTextChangedListener(new PhoneNumberWatcher(editText));
    }

}
