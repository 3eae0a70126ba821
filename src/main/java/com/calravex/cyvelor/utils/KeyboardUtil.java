/*
 * Static helpers that hide, show, toggle or query the soft keyboard through the InputMethodManager
 * system service. The hide variants differ only in which window token they pass: the decor view's,
 * the focused view's, or an EditText's after its focus is cleared. The show variants either force
 * display for any view, or first make an EditText focusable and focused. The class cannot be
 * instantiated, and the two clickBlankArea methods only log a hint.
 */
package com.calravex.cyvelor.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {                                               //关闭键盘
	/**
	 * No instantiate
	 */
	public KeyboardUtil() {
		// The constructor is public but always throws, so any attempt to instantiate fails at
		// runtime.
		throw new UnsupportedOperationException("u can't instantiate me...");
	}

	/**
	 * 隐藏软键盘
	 *
	 * @param activity
	 */
	public static void hideSoftInput(Activity activity) {
		// peekDecorView returns null when the window has no decor yet, and in that case nothing is
		// hidden.
		View view = activity.getWindow().peekDecorView();
		if (null != view) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 隐藏软键盘
	 *
	 * @param activity
	 */
	public static void hideSoftInput(Activity activity, boolean bl) {
		// The boolean is never read and only tells this overload apart. It returns silently when
		// no view has focus or the focused view has no window token.
		View view = activity.getCurrentFocus();
		if (null == view) return;
		IBinder iBinder = view.getWindowToken();
		if (null == iBinder) return;
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (null != imm) {
			imm.hideSoftInputFromWindow(iBinder, 0);
		}
	}

	/**
	 * 隐藏软键盘
	 *
	 * @param context
	 * @param editText
	 */
	public static void hideSoftInput(Context context, EditText editText) {
		// Focus is cleared before hiding, so the field stops holding input focus as well as losing
		// the keyboard.
		editText.clearFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * 显示软键盘
	 *
	 * @param view
	 * @return
	 */
	public static boolean showSoftInput(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED asks for the keyboard even without an explicit user request; the manager's
		// boolean result is passed back unchanged.
		return inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * 显示软键盘
	 *
	 * @param context
	 * @param editText
	 */
	public static void showSoftInput(Context context, EditText editText) {
		// The field is made focusable in both modes and takes focus before showSoftInput is called
		// with flags 0.
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);
	}

	/**
	 * 显示、隐藏软键盘
	 *
	 * @param context Context
	 */
	public static void toggleSoftInput(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// InputMethodManager.SHOW_FORCED表示强制显示键盘
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	public static boolean isShowSoftInput(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// This returns InputMethodManager.isActive(), which reports whether some view is active
		// for the input method.
		return imm.isActive();
	}

	/**
	 * Blank area click hide soft input.
	 * <p>Copy the following code in ur project.</p>
	 */
	public static void clickBlankArea2HideSoftInput0() {
		// The method only writes a log line; it changes no view or keyboard state.
		Log.i("tips", "U should copy the following code.");
	}

	/**
	 * Blank area click hide soft input.
	 * <p>Copy the following code in ur project.</p>
	 */
	public static void clickBlankArea2HideSoftInput1() {
		Log.i("tips", "U should copy the following code.");
	}
}
