/*
 * Regroups an EditText's characters into runs of three, four and four separated by spaces as the
 * user types, keeps the cursor after the typed character, and enables an optional button once the
 * text reaches 13 characters. beforeTextChanged records the old length and space count and empties
 * the buffer. onTextChanged copies the new text in and decides whether to reformat.
 * afterTextChanged rebuilds the spacing, writes it back and places the cursor.
 */
package com.cyrovia.view;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * 输入格式化：按 3-4-4 分组添加空格
 */
final class CardNumberWatcher implements TextWatcher {
    final EditText editText;
    final Button button;
    int beforeLength;  //字符变化之前的长度
    int afterLength;  //字符变化之后的长度

    int cursorPosition; // 光标选择位置

    boolean formatting; // formatting 中状态

    /**
     * Copy of the text taken in onTextChanged and rebuilt in afterTextChanged; it is emptied at
     * the start of each change.
     */
    private StringBuffer textBuffer;
    private char[] charBuffer;  //字符数组

    int spaceCount;    // 变化前文本中的空格数量

    /**
     * 构造方法
     *
     * @param editText EditText控件
     * @param button   button
     */
    CardNumberWatcher(EditText editText, Button button) {
        this.editText = editText;
        this.button = button;

        beforeLength = 0;
        afterLength = 0;
        formatting = false;
        cursorPosition = 0;
        textBuffer = new StringBuffer();

        spaceCount = 0;
    }


    @Override
    public void beforeTextChanged(CharSequence s,
                                  int start, int count, int after) {
        beforeLength = s.length();
        if (textBuffer.length() > 0) {
            textBuffer.delete(0, textBuffer.length());
        }

        spaceCount = 0;
        for (int i = 0; i < s.length(); ++i) {
            if (s.charAt(i) == ' ')
                spaceCount++;
        }
    }


    @Override
    public void onTextChanged(CharSequence s,
                              int start, int before, int count) {
        afterLength = s.length();

        // 将 s 全部添加到 buffer 中
        textBuffer.append(s.toString());

        // 根据添加前后的size来确定是否在格式化
        if (afterLength != beforeLength && afterLength > 3 && !formatting) {
            formatting = true;
        } else {
            formatting = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            // 获取光标位置，包括空格，去除空格，然后进行格式化，然后填写到EditText中去
            cursorPosition = editText.getSelectionEnd();

            // 去除空格
            for (int i = 0; i < textBuffer.length(); ) {
                if (textBuffer.charAt(i) == ' ')
                    textBuffer.deleteCharAt(i);
                else
                    ++i;
            }

            // 进行格式化，按 3-4-4 分组
            // 当前空格的个数
            int blankCount = 0;
            // Each insert shifts the rest right, so fixed indexes work: "12345678901" becomes "123
            // 45678901", then "123 4567 8901".
            for (int i = 0; i < textBuffer.length(); ++i) {
                if (i == 3 || i == 8) {
                    ++blankCount;
                    textBuffer.insert(i, ' ');
                }
            }

            // 确定光标位置
            if (blankCount > spaceCount) {
                cursorPosition += (blankCount - spaceCount);
            }

            charBuffer = new char[textBuffer.length()];
            textBuffer.getChars(0, textBuffer.length(), charBuffer, 0);
            // Taken before setText, whose nested beforeTextChanged empties textBuffer.
            String str = textBuffer.toString();
            // Deleting the 4 from "123 4" rebuilds "123" while the cursor is still at 4, so it is
            // clamped to 3.
            if (cursorPosition > str.length()) {
                cursorPosition = str.length();
            } else if (cursorPosition < 0) {
                cursorPosition = 0;
            }
            // 从buffer中设置文字
            editText.setText(str);

            // 设置光标位置
            Selection.setSelection(editText.getText(), cursorPosition);

            formatting = false;
        }
        if (button != null) {
            // 13 characters is eleven digits plus both spaces; with a null button this step is
            // skipped.
            if (editText.getText().toString().length() >= 13) {
                button.setEnabled(true);
            } else {
                button.setEnabled(false);
            }
        }

    }
}
