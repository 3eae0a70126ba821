/*
 * Shows and hides the soft keyboard for an EditText.
 */
package com.qualatec.commonlibrary.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtil {

    public static void openKeybord(EditText editText, Context context) {
        // The view gets focus first because showSoftInput acts on the focused view, and the
        // keyboard may not appear otherwise.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides by the EditText's window token, so the view must be attached to a window for this
        // to take effect; focus is left as it is.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
