/*
 * Keeps the logged-in user's UserEntity as JSON in SPUtil, so every screen reads the same copy.
 */
package com.qualatec.commonlibrary.common;

import android.text.TextUtils;

import com.qualatec.commonlibrary.global.CommonGlobal;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.SPUtil;

public class UserDataUtil {

    private static final String KEY_USER_INFO = "user_info";

    /**
     * The stored user; when none is stored (or it does not parse) an empty UserEntity whose result
     * is null.
     */
    public static UserEntity getUserInfo() {
        String json = (String) SPUtil.get(CommonGlobal.getApplicationContext(), KEY_USER_INFO, "");
        UserEntity userEntity = null;
        if (!TextUtils.isEmpty(json)) {
            userEntity = JsonMananger.jsonToBean(json, UserEntity.class);
        }
        return userEntity != null ? userEntity : new UserEntity();
    }

    public static void updateUserInfo(UserEntity userEntity) {
        SPUtil.put(CommonGlobal.getApplicationContext(), KEY_USER_INFO, JsonMananger.beanToJson(userEntity));
    }
}
