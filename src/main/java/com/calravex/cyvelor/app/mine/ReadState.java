/*
 * Two-state read flag keyed by code, "01" for read and "02" for not read, with a helper that tests
 * a code string.
 */
package com.calravex.cyvelor.app.mine;

import android.text.TextUtils;

/**
 * @ClassName: ReadState
 * @Description: 已读 未读 枚举
 */
public enum ReadState {

    read("01", "已读"),
    notRead("02", "未读");

    public String type;
    public String value;

    ReadState(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public static boolean isRead(String type) {

        // Anything other than "01" counts as not read: "02", null, empty or an unknown code.
        if (!TextUtils.isEmpty(type) && type.equals(ReadState.read.type)) {
            return true;
        } else {
            return false;
        }
    }
}
