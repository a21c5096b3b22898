/*
 * Checks a phone number typed into an EditText and shows a toast that explains why it was
 * rejected.
 */
package com.valsalor.palmarcity.utils;

import android.text.TextUtils;
import android.widget.EditText;

import com.valsalor.palmarcity.R;

/**
 * MobileUtils
 * Description：手机号校验
 */
public class MobileUtils {

    /**
     * True for a mainland mobile number: 11 digits, starting with 13 to 19. Otherwise a toast
     * says what is wrong and the result is false.
     */
    public static boolean checkUpPhone(EditText editText) {
        // trim means spaces around the number are accepted.
        String phone = editText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(editText.getContext(), editText.getContext().getResources().getString(R.string.regist_phone));
            return false;
        }
        // The anchors make the pattern match the whole string: "1", a digit from 3 to 9, then nine
        // more digits. Ten digits, or a second digit of 2, fail.
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            ToastUtils.showToast(editText.getContext(), "请输入正确的手机号");
            return false;
        }
        return true;
    }
}
