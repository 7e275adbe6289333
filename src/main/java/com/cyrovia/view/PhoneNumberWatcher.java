/*
 * Reformats an EditText's text into groups of four characters separated by spaces as the user
 * types, keeping the cursor after the character just entered. beforeTextChanged records the old
 * length and space count and empties the buffer. onTextChanged copies the text in and decides
 * whether to reformat. afterTextChanged rebuilds the spacing, writes it back and repositions the
 * cursor.
 */
package com.cyrovia.view;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

final class PhoneNumberWatcher implements TextWatcher {
    final EditText editText;
    int beforeLength;  //字符变化之前的长度
    int afterLength;  //字符变化之后的长度

    int cursorPosition; // 光标选择位置

    boolean formatting; // formatting 中状态

    private StringBuffer textBuffer;
    private char[] charBuffer;  //字符数组

    int spaceCount;    // 变化前文本中的空格数量

    /**
     * 构造方法
     *
     * @param editText EditText控件
     */
    PhoneNumberWatcher(EditText editText) {
        this.editText = editText;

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

            // 进行格式化，根据银行卡规则
            // 当前空格的个数
            int blankCount = 0;
            // Spaces go at 4, 9, 14 and 19 in the growing buffer, giving five groups of four for
            // 20 digits; any digits past 20 stay in the last group.
            for (int i = 0; i < textBuffer.length(); ++i) {
                if (i == 4 || i == 9 || i == 14 || i == 19) {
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

    }
}
