/*
 * Sets a new password by phone: "获取验证码" asks the server for a captcha token and then sends the
 * SMS code (signed like the login's), counting down 60 s; "确定" sends phone, code and the new
 * password and closes the screen when the server accepts them.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.base.BaseHttpActivity;
import com.calravex.cyvelor.entity.BaseEntity;
import com.calravex.cyvelor.entity.CaptchaTokenEntity;
import com.calravex.cyvelor.entity.RqCaptchaTokenEntity;
import com.calravex.cyvelor.utils.DownTimerUtil;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseCode;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.qualatec.commonlibrary.utils.security.MD5;

import java.util.HashMap;
import java.util.Map;

/**
 * Getting the SMS code takes two chained requests, a token request and then the send; the reset is
 * a third, separate request. The view fields are used from initView onward, so they must be set
 * before it runs.
 */
public class MineForgetPwdActivity extends BaseHttpActivity {

    ImageView ivHeaderLeft;
    TextView tvHeaderTitle;
    EditText etLoginPhone;
    TextView tvLoginGetCode;
    EditText etLoginCheckCode;
    TextView tvLoginFwd;
    EditText etLoginPassword;

    /**
     * Counts down on the get-code label after a code is sent; it is created in initView and
     * cancelled in onDestroy.
     */
    private DownTimerUtil mDownTimerUtil;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MineForgetPwdActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_forget_pwd;
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    /** The title the screen shows. */
    protected String screenTitle() {
        return "修改密码";
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        tvHeaderTitle.setText(screenTitle());
        // 60000 ms in total with a tick every 1000 ms on tvLoginGetCode, which makes a 60 s
        // countdown; the last argument is the label text given to the timer.
        mDownTimerUtil = new DownTimerUtil(60000, 1000, this, tvLoginGetCode, "获取验证码");
        ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvLoginGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phone();
                // The phone must be exactly 11 characters once spaces are removed, so a number
                // typed in groups of 3-4-4 with spaces still passes.
                if (phone.length() != 11) {
                    ToastUtil.showShortToast(MineForgetPwdActivity.this, "请输入正确的手机号码");
                    return;
                }
                getCaptchaToken(phone);
            }
        });
        tvLoginFwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });
    }

    @Override
    public void getData() {
    }

    private String phone() {
        // Spaces are dropped anywhere in the number, not only at its ends, so grouped input counts
        // as just its digits.
        return etLoginPhone.getText().toString().replaceAll(" ", "").trim();
    }

    /**
     * First step of sending a code: the server hands out a token that the send request must carry
     * and sign.
     */
    private void getCaptchaToken(final String phone) {
        RqCaptchaTokenEntity tokenEntity = new RqCaptchaTokenEntity();
        tokenEntity.setType("02");
        tokenEntity.setMobile(phone);
        Map<String, String> params = new HashMap<>();
        // Each request here sends one parameter, encryptJson, holding the Base64 of the request
        // object's JSON.
        params.put("encryptJson", Base64.encode(JsonMananger.beanToJson(tokenEntity).getBytes()));
        new HttpUtil().doPost("https://www.app-service.example/api/user/getCaptchaToken", params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                CaptchaTokenEntity entity = JsonMananger.jsonToBean(result, CaptchaTokenEntity.class);
                // If the answer has no token, the chain stops here: no code is sent and the user
                // sees no message.
                if (entity != null && entity.getResult() != null) {
                    String token = entity.getResult().getToken();
                    // The same timestamp goes into the request and into the signature, so it is
                    // taken once and reused.
                    long timestamp = System.currentTimeMillis();
                    // The signature is the 32-character MD5 of phone, token, timestamp and a fixed
                    // suffix, concatenated in that order. Changing the order or the timestamp
                    // string changes the signature.
                    sendCaptcha(phone, token, timestamp + "",
                            MD5.md5To32(phone + token + timestamp + "YOUR_SIGN_SALT"));
                }
            }

            @Override
            public void onFailed(Exception e) {
            }
        });
    }

    private void sendCaptcha(String phone, String token, String timestamp, String sign) {
        RqCaptchaTokenEntity captcha = new RqCaptchaTokenEntity();
        captcha.setMobile(phone);
        captcha.setToken(token);
        captcha.setTimestamp(timestamp);
        captcha.setSign(sign);
        Map<String, String> params = new HashMap<>();
        params.put("encryptJson", Base64.encode(JsonMananger.beanToJson(captcha).getBytes()));
        new HttpUtil().doPost("https://www.app-service.example/api/user/sendCaptcha", params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                BaseEntity response = JsonMananger.jsonToBean(result, BaseEntity.class);
                // The countdown starts only when the server reports the code as sent, so a
                // rejected request leaves the button usable.
                if (response != null && response.getStatus() == BaseCode.SUCCESS) {
                    ToastUtil.showShortToast(MineForgetPwdActivity.this, "验证码已发送");
                    mDownTimerUtil.start();
                } else if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                    ToastUtil.showShortToast(MineForgetPwdActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFailed(Exception e) {
            }
        });
    }

    private void resetPassword() {
        String phone = phone();
        String code = etLoginCheckCode.getText().toString().trim();
        String password = etLoginPassword.getText().toString().trim();
        // Checks run in screen order and stop at the first failure, so only one message shows at a
        // time.
        if (phone.length() != 11) {
            ToastUtil.showShortToast(this, "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast(this, "请输入验证码");
            return;
        }
        // Length is counted after trimming: 6 to 20 characters pass, while 5 or 21 fail.
        if (password.length() < 6 || password.length() > 20) {
            ToastUtil.showShortToast(MyApplication.getContext(), "密码长度必须为6-20位");
            return;
        }
        // Unlike the code requests, the reset body is a plain map rather than a request object; it
        // is serialised and encoded the same way.
        Map<String, String> body = new HashMap<>();
        body.put("mobile", phone);
        body.put("captcha", code);
        body.put("password", password);
        Map<String, String> params = new HashMap<>();
        params.put("encryptJson", Base64.encode(JsonMananger.beanToJson(body).getBytes()));
        mLoadingDialog.show(this);
        new HttpUtil().doPost("https://www.app-service.example/api/user/resetPassword", params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                BaseEntity response = JsonMananger.jsonToBean(result, BaseEntity.class);
                if (response != null && response.getStatus() == BaseCode.SUCCESS) {
                    // The application context is used here because the activity finishes on the
                    // next line.
                    ToastUtil.showShortToast(MyApplication.getContext(), "密码修改成功");
                    finish();
                } else if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                    ToastUtil.showShortToast(MineForgetPwdActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the screen goes away, so it no longer updates the label of a
        // destroyed screen.
        mDownTimerUtil.cancel();
        super.onDestroy();
    }
}
