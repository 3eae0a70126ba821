/*
 * Second step of a phone login: shows the number handed in through newInstance, takes a six-digit
 * verification code and, on submit, posts number and code to the mobile-code login endpoint, then
 * stores the returned session and closes the host activity. A 60-second countdown on the re-get
 * label starts as soon as the fragment is created. Tapping that label runs a two-request chain:
 * getCaptchaToken fetches a token, getSign signs it, and getCaptcha asks for a new code and
 * restarts the countdown. Every request body is the bean's JSON, Base64-encoded into a single
 * encryptJson form field.
 */
package com.calravex.cyvelor.app.login.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.call.BCallBack;
import com.qualatec.commonlibrary.common.UserDataUtil;
import com.qualatec.commonlibrary.common.UserEntity;
import com.qualatec.commonlibrary.global.CommonGlobal;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.SPUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.qualatec.commonlibrary.utils.security.MD5;
import com.qualatec.commonlibrary.widget.LoginEvent;
import com.qualatec.commonlibrary.widget.NoDoubleClickListener;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.login.LoginF2AEvent;
import com.calravex.cyvelor.app.login.activity.SetPassActivity;
import com.calravex.cyvelor.app.main.MainActivity;
import com.calravex.cyvelor.app.mine.activity.ServiceActivity;
import com.calravex.cyvelor.base.BaseHttpFragment;
import com.calravex.cyvelor.entity.CaptchaTokenEntity;
import com.calravex.cyvelor.entity.RegEntity;
import com.calravex.cyvelor.entity.RqCaptchaTokenEntity;
import com.calravex.cyvelor.utils.DownTimerUtil;
import com.calravex.cyvelor.utils.EventBusUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginMsgFragment extends BaseHttpFragment {
    /**
     * Shows the number from the arguments; register and getAuthCode read it back from this view's
     * text, so it is the only source of the number sent to the server.
     */
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    /**
     * Despite its name this field holds the verification code: initView gives it the code hint and
     * register sends its trimmed text as the code.
     */
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.tv_go_msg)
    SuperTextView tvGoMsg;
    @BindView(R.id.ivPhoneDelete)
    ImageView ivPhoneDelete;
    @BindView(R.id.tvReGet)
    TextView tvReGet;
    /**
     * Built in createFragment with a 60000 ms span and 1000 ms step on tvReGet, started at once,
     * started again after each successful send, and cancelled in onDestroy.
     */
    private DownTimerUtil mDownTimerUtil;

    /**
     * 初始化方法用于实例化时进行传值
     */
    public static LoginMsgFragment newInstance(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("xc_value", value);
        LoginMsgFragment loginMsgFragment = new LoginMsgFragment();
        loginMsgFragment.setArguments(bundle);
        return loginMsgFragment;
    }

    @Override
    public void createFragment(Bundle savedInstanceState) {
        _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mDownTimerUtil = new DownTimerUtil(60000, 1000, CommonGlobal.getApplicationContext(), tvReGet, "获取验证码");
        mDownTimerUtil.start();
    }

    @Override
    public void getData() {

    }

    @Override
    public void initView() {
        tvPhone.setText(getArguments().getString("xc_value"));
        ViewUtil.setCommonET(etPhoneNum, "请输入验证码", false, new BCallBack() {
            @Override
            public void call(Object o) {
                // Submit is enabled only at exactly six characters: 12345 leaves it disabled with
                // grey text on a light fill, 123456 enables it with white on red, and a seventh
                // character disables it again.
                if (o.toString().length() == 6) {
                    tvGoMsg.setEnabled(true);
                    tvGoMsg.setTextColor(Color.parseColor("#FFFFFF"));
                    tvGoMsg.setSolid(Color.parseColor("#F15048"));
                } else {
                    tvGoMsg.setEnabled(false);
                    tvGoMsg.setTextColor(Color.parseColor("#666666"));
                    tvGoMsg.setSolid(Color.parseColor("#F0F0F0"));
                }
                ivPhoneDelete.setVisibility(TUtils.isValue(o.toString()) ? View.VISIBLE : View.INVISIBLE);
            }
        });
        tvGoMsg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                register();
            }
        });
    }

    /**
     * Validates number and code, then posts them as a RegEntity; the first failing check shows a
     * toast and returns before the loading dialog appears, so no request is made.
     */
    private void register() {
        String username = tvPhone.getText().toString().trim();
        String code = etPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showShortToast(MyApplication.getContext(), "请输入手机号码");
            return;
        }
        // The number must be 11 characters starting with 1: 13900001111 passes, while 2390000111
        // or a 12-digit number is rejected.
        if (!username.startsWith("1") || username.length() != 11) {
            ToastUtil.showShortToast(MyApplication.getContext(), "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast(MyApplication.getContext(), "请输入验证码");
            return;
        }
        String phoneShow = "";
        // The check above already forces 11 characters, so the masked form is always built:
        // 13900001111 becomes 139****1111, keeping the first three and last four digits.
        if (username.length() >= 11) {
            phoneShow = username.subSequence(0, 3) + "****" + username.substring(7);
        }
        mLoadingDialog.show(_mActivity);
        HttpUtil httpUtil = new HttpUtil();
        Map<String, String> params = new HashMap<>();
        RegEntity bean = new RegEntity(".", username, phoneShow, code, "shenlun", "android");
        // The bean is serialised to JSON, its bytes Base64-encoded and sent as the single form
        // field encryptJson, the same envelope the captcha requests below use.
        params.put("encryptJson", Base64.encode(JsonMananger.beanToJson(bean).getBytes()));
        httpUtil.doPost("https://www.service.example/api/user/loginByMobileValidCode", params, new JsonCallBack() {
            @Override
            public void onSuccess(String response) {
                // The dialog closes before parsing, so it goes away even when the parse yields
                // null; in that case nothing further happens and the user stays on this screen.
                mLoadingDialog.cancel();
                ToastUtil.showShortToast(MyApplication.getContext(), "注册成功");
                UserEntity userEntity = JsonMananger.jsonToBean(response, UserEntity.class);
                if (userEntity != null) {
                    UserEntity.ResultBean resultBean = userEntity.getResult();
                    ToastUtil.showShortToast(_mActivity, "登录成功");
                    UserDataUtil.updateUserInfo(userEntity);
                    MyApplication.setUserLoginId(resultBean.getUserId());
                    MyApplication.setUserToken(resultBean.getToken());
                    // Stores server time minus device time rather than the raw server time: a
                    // server timestamp of 1000500 against a local 1000000 stores 500.
                    MyApplication.setTimestamp(userEntity.getTimestamp() - System.currentTimeMillis());
                    MyApplication.ISCHANGE = false;
                    if (resultBean.isNewUser()) {
                        SetPassActivity.launch(_mActivity);
                    }
                    SPUtil.put(MyApplication.getContext(), "user_name", username);
                    EventBusUtil.post(new LoginEvent());
                    // remoteLogin must run before finish because it launches MainActivity from
                    // _mActivity.
                    remoteLogin();
                    _mActivity.finish();
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });
    }

    /**
     * Opens MainActivity only while MyApplication.isRemoteLogin is set, then clears the flag so a
     * later login does not launch it again.
     */
    private void remoteLogin() {
        if (MyApplication.isRemoteLogin) {
            MainActivity.launch(_mActivity);
            MyApplication.isRemoteLogin = false;
        }
    }

    private void getAuthCode() {
        String phoneNumber = tvPhone.getText().toString().trim();
        getCaptchaToken(phoneNumber, "03");
    }

    @OnClick({R.id.iv_login_delete, R.id.ivPhoneDelete, R.id.iv_login_wx,
            R.id.iv_login_qq, R.id.tvReGet, R.id.tv_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_delete:
                _mActivity.finish();
                break;
            case R.id.ivPhoneDelete:
                etPhoneNum.setText("");
                break;
            case R.id.iv_login_wx:
                // The wx and qq icons post LoginF2AEvent with 1 and 2 on the default EventBus; the
                // login itself happens wherever that event is received.
                EventBus.getDefault().post(new LoginF2AEvent(1));
                break;
            case R.id.iv_login_qq:
                EventBus.getDefault().post(new LoginF2AEvent(2));
                break;
            case R.id.tvReGet:
                getAuthCode();
                break;
            case R.id.tv_kefu:
                ServiceActivity.launch(_mActivity);
                break;
        }
    }

    /**
     * First step of the resend chain: requests a token for the number and type, and passes it on
     * to getCaptcha only when both the parsed entity and its result are non-null; a failed request
     * or empty result ends the chain with no message.
     */
    private void getCaptchaToken(final String phoneNumber, String type) {
        HttpUtil httpUtil = new HttpUtil();
        RqCaptchaTokenEntity entity = new RqCaptchaTokenEntity();
        entity.setType(type);
        entity.setMobile(phoneNumber);
        Map<String, String> params = new HashMap<>();
        params.put("encryptJson", Base64.encode(JsonMananger.beanToJson(entity).getBytes()));
        httpUtil.doPost("https://www.service.example/api/user/getCaptchaToken", params, new JsonCallBack() {
            @Override
            public void onSuccess(String response) {
                CaptchaTokenEntity captchaTokenEntity = JsonMananger.jsonToBean(response, CaptchaTokenEntity.class);
                if (captchaTokenEntity != null) {
                    CaptchaTokenEntity.ResultBean resultBean = captchaTokenEntity.getResult();
                    if (resultBean != null) {
                        String token = resultBean.getToken();
                        // One currentTime value feeds both the timestamp field and the signature,
                        // so the sent timestamp and the signed timestamp are identical.
                        long currentTime = System.currentTimeMillis();
                        getCaptcha(phoneNumber, token, "" + currentTime, getSign(phoneNumber, token, currentTime));
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    // Request signature: MD5 of phone, token, timestamp and a fixed salt
    private String getSign(String phone, String token, long timestamp) {
        // Joined with no separators in this order: phone 13900001111, token abc and timestamp 1700
        // give 13900001111abc1700 followed by the salt, and any change of order changes the hash.
        String str = phone + token + timestamp + "YOUR_SIGN_SALT";
        return MD5.md5To32(str);
    }

    /**
     * Second step: sends mobile, token, timestamp and sign in the encryptJson envelope; any
     * non-null response counts as success, showing a toast and restarting the countdown.
     */
    private void getCaptcha(final String phone, String token, String timestamp, String sign) {
        HttpUtil httpUtil = new HttpUtil();
        RqCaptchaTokenEntity entity = new RqCaptchaTokenEntity();
        entity.setMobile(phone);
        entity.setToken(token);
        entity.setTimestamp(timestamp);
        entity.setSign(sign);
        Map<String, String> params = new HashMap<>();
        params.put("encryptJson", Base64.encode(JsonMananger.beanToJson(entity).getBytes()));
        httpUtil.doPost("https://www.service.example/api/user/sendCaptcha", params, new JsonCallBack() {
            @Override
            public void onSuccess(String response) {
                if (response == null) {
                    return;
                }
                ToastUtil.showShortToast(MyApplication.getContext(), "发送验证码成功");
                mDownTimerUtil.start();
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer and dialog here stops the countdown from ticking into tvReGet and
        // keeps the dialog from outliving the fragment.
        super.onDestroy();
        if (mDownTimerUtil != null) {
            mDownTimerUtil.cancel();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_login_msg;
    }
}
