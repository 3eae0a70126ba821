/*
 * Password login screen: an optional phone number from newInstance pre-fills the number field, and
 * an agreement checkbox enables or disables the login button. doLogin validates the input, posts
 * number and password to the login endpoint and, on a success status, stores the session and
 * closes the host activity. onViewClicked handles field clearing, the wx and qq icons,
 * forgot-password, the agreement and privacy pages and the service screen.
 */
package com.calravex.cyvelor.app.login.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseCode;
import com.qualatec.commonlibrary.common.UserDataUtil;
import com.qualatec.commonlibrary.common.UserEntity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.SPUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.qualatec.commonlibrary.widget.LoginEvent;
import com.qualatec.commonlibrary.widget.NoDoubleClickListener;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.login.LoginF2AEvent;
import com.calravex.cyvelor.app.login.activity.ForgetPwdActivity;
import com.calravex.cyvelor.app.login.activity.PrivacyProtocolActivity;
import com.calravex.cyvelor.app.main.MainActivity;
import com.calravex.cyvelor.app.mine.activity.ServiceActivity;
import com.calravex.cyvelor.base.BaseHttpFragment;
import com.calravex.cyvelor.entity.LoginEntity;
import com.calravex.cyvelor.utils.EventBusUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginPSWFragment extends BaseHttpFragment {
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    /**
     * Clear icons for the number and password fields, shown while their field has text that
     * TUtils.isValue accepts.
     */
    @BindView(R.id.ivPhoneDelete1)
    ImageView ivPhoneDelete1;
    @BindView(R.id.et_phone_psw)
    EditText etPhonePWS;
    @BindView(R.id.ivPhoneDelete2)
    ImageView ivPhoneDelete2;
    /**
     * Ticking it enables tvGoMsg and unticking disables it; no input-length rule touches the
     * button here.
     */
    @BindView(R.id.checkAgree)
    CheckBox mCheckAgree;
    @BindView(R.id.tv_go_msg)
    SuperTextView tvGoMsg;

    /**
     * 初始化方法用于实例化时进行传值
     */
    public static LoginPSWFragment newInstance(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("xc_value", value);
        LoginPSWFragment loginPSWFragment = new LoginPSWFragment();
        loginPSWFragment.setArguments(bundle);
        return loginPSWFragment;
    }

    @Override
    public void createFragment(Bundle savedInstanceState) {
        _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void getData() {

    }

    @Override
    public void initView() {
        String user_phone = getArguments().getString("xc_value");
        // The number is pre-filled only when TUtils.isValue accepts the argument, so otherwise the
        // field is left to its hint.
        if (TUtils.isValue(user_phone)) {
            etPhoneNum.setText(user_phone);
        }
        ViewUtil.setCommonET(etPhoneNum, "请输入手机号", true,
                text -> ivPhoneDelete1.setVisibility(TUtils.isValue(text.toString()) ? View.VISIBLE : View.INVISIBLE));
        ViewUtil.setCommonET(etPhonePWS, "请输入密码", false,
                text -> ivPhoneDelete2.setVisibility(TUtils.isValue(text.toString()) ? View.VISIBLE : View.INVISIBLE));
        tvGoMsg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                doLogin();
            }
        });
        // Checked gives white text on red; unchecked gives grey text on a light fill, the same
        // colours the code screen uses for its enabled and disabled button.
        mCheckAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            tvGoMsg.setEnabled(isChecked);
            if (isChecked) {
                tvGoMsg.setTextColor(Color.parseColor("#FFFFFF"));
                tvGoMsg.setSolid(Color.parseColor("#F15048"));
            } else {
                tvGoMsg.setTextColor(Color.parseColor("#666666"));
                tvGoMsg.setSolid(Color.parseColor("#F0F0F0"));
            }
        });
    }

    private void doLogin() {
        // Every space is stripped, not just those at the ends, so 139 0000 1111 is sent as
        // 13900001111; beyond being non-empty the number gets no format check here.
        String username = etPhoneNum.getText().toString().replaceAll(" ", "").trim();
        String password = etPhonePWS.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showShortToast(_mActivity, "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortToast(_mActivity, "请输入密码");
            return;
        }
        // Length bounds are inclusive: 5 or 21 characters are rejected, 6 and 20 accepted.
        if (password.length() < 6 || password.length() > 20) {
            ToastUtil.showShortToast(MyApplication.getContext(), "密码长度必须为6-20位");
            return;
        }
        mLoadingDialog.show(_mActivity);
        HttpUtil httpUtil = new HttpUtil();
        Map<String, String> params = new HashMap<>();
        // Same encryptJson envelope as the code login: the LoginEntity's JSON, Base64-encoded, as
        // the single form field.
        LoginEntity bean = new LoginEntity(username, password, "shenlun", "android");
        params.put("encryptJson", Base64.encode(JsonMananger.beanToJson(bean).getBytes()));
        httpUtil.doPost("https://www.service.example/api/user/login", params, new JsonCallBack() {
            @Override
            public void onSuccess(String response) {
                mLoadingDialog.cancel();
                // An empty response returns only after the dialog is closed, leaving the user on
                // the form with no message.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                UserEntity user = JsonMananger.jsonToBean(response, UserEntity.class);
                // Session state is stored only when the body parses and its status equals
                // BaseCode.SUCCESS; any other status ends silently.
                if (user != null && user.getStatus() == BaseCode.SUCCESS) {
                    ToastUtil.showShortToast(_mActivity, "登录成功");
                    UserDataUtil.updateUserInfo(user);
                    MyApplication.setUserLoginId(user.getResult().getUserId());
                    MyApplication.setUserToken(user.getResult().getToken());
                    // The stored offset is server time minus device time: 2000300 against a local
                    // 2000000 gives 300.
                    MyApplication.setTimestamp(user.getTimestamp() - System.currentTimeMillis());
                    MyApplication.ISCHANGE = false;
                    SPUtil.put(MyApplication.getContext(), "user_name", username);
                    EventBusUtil.post(new LoginEvent());
                    // remoteLogin runs before finish because it launches MainActivity from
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
     * Launches MainActivity only while MyApplication.isRemoteLogin is set, and clears the flag so
     * it fires once each time the flag is set.
     */
    private void remoteLogin() {
        if (MyApplication.isRemoteLogin) {
            MainActivity.launch(_mActivity);
            MyApplication.isRemoteLogin = false;
        }
    }

    @OnClick({R.id.ivPhoneDelete1, R.id.ivPhoneDelete2, R.id.iv_login_delete, R.id.iv_login_wx,
            R.id.iv_login_qq, R.id.tvAgreement, R.id.tvPrivacyProtocol, R.id.tv_go_pwd, R.id.tv_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivPhoneDelete1:
                etPhoneNum.setText("");
                break;
            case R.id.ivPhoneDelete2:
                etPhonePWS.setText("");
                break;
            case R.id.iv_login_delete:
                _mActivity.finish();
                break;
            case R.id.iv_login_wx:
                // The wx and qq icons post LoginF2AEvent with 1 and 2 on the default EventBus
                // instead of logging in here.
                EventBus.getDefault().post(new LoginF2AEvent(1));
                break;
            case R.id.iv_login_qq:
                EventBus.getDefault().post(new LoginF2AEvent(2));
                break;
            case R.id.tv_go_pwd:
                ForgetPwdActivity.launch(_mActivity);
                break;
            case R.id.tvAgreement:
                // Both legal pages open in PrivacyProtocolActivity with a page address and a
                // title.
                PrivacyProtocolActivity.launch(_mActivity, "https://h5.service.example/mobile/agreement", "用户协议");
                break;
            case R.id.tvPrivacyProtocol:
                PrivacyProtocolActivity.launch(_mActivity, "https://h5.service.example/mobile/privacy", "隐私协议");
                break;
            case R.id.tv_kefu:
                ServiceActivity.launch(_mActivity);
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_login_psw;
    }
}
