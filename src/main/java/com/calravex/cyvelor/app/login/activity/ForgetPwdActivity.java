/*
 * Forgotten password, from the password login: the same reset by phone, SMS code and new password
 * as the profile's password screen, under its own title.
 */
package com.calravex.cyvelor.app.login.activity;

import android.content.Context;
import android.content.Intent;

import com.calravex.cyvelor.app.mine.activity.MineForgetPwdActivity;

public class ForgetPwdActivity extends MineForgetPwdActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ForgetPwdActivity.class));
    }

    @Override
    protected String screenTitle() {
        return "忘记密码";
    }
}
