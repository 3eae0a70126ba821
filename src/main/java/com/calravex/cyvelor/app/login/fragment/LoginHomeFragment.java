/*
 * Drives the first login screen: a phone field, an agreement checkbox that gates the SMS button,
 * and links to password login, third-party login, customer service and the agreement pages.
 * Pressing the SMS button runs a two-step request chain. getCaptchaToken posts the phone to obtain
 * a token, and its success handler signs phone, token and the current time with getSign.
 * getCaptcha then posts all four values to send the code and opens LoginMsgFragment for the phone.
 * Both requests send their entity as Base64-encoded JSON in the encryptJson field, and the loading
 * dialog covers only the second step.
 */
package com.calravex.cyvelor.app.login.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.qualatec.commonlibrary.utils.security.MD5;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.login.LoginF2AEvent;
import com.calravex.cyvelor.app.login.activity.PrivacyProtocolActivity;
import com.calravex.cyvelor.app.mine.activity.ServiceActivity;
import com.calravex.cyvelor.base.BaseHttpFragment;
import com.calravex.cyvelor.entity.CaptchaTokenEntity;
import com.calravex.cyvelor.entity.RqCaptchaTokenEntity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginHomeFragment extends BaseHttpFragment {


    /**
     * These views are bound by LoginHomeFragment_ViewBinding, which also routes the clicks listed
     * on onViewClicked.
     */
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.tv_go_msg)
    SuperTextView tvGoMsg;
    @BindView(R.id.ivPhoneDelete)
    ImageView ivPhoneDelete;

    @BindView(R.id.checkAgree)
    CheckBox mCheckAgree;

    public static LoginHomeFragment newInstance() {
        return new LoginHomeFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_login_home;
    }

    @Override
    public void getData() {

    }

    @Override
    public void initView() {
        // The SMS button is enabled only while the agreement is checked, and its colours switch
        // between an active and a greyed style; its state before the first toggle comes from the
        // layout.
        mCheckAgree.setOnCheckedChangeListener((v, checked) -> {
            tvGoMsg.setEnabled(checked);
            if (checked) {
                tvGoMsg.setTextColor(Color.parseColor("#FFFFFF"));
                tvGoMsg.setSolid(Color.parseColor("#F15048"));
            } else {
                tvGoMsg.setTextColor(Color.parseColor("#666666"));
                tvGoMsg.setSolid(Color.parseColor("#F0F0F0"));
            }
        });

        // The clear icon shows while TUtils.isValue accepts the phone text; otherwise it is hidden
        // but keeps its space in the layout.
        ViewUtil.setCommonET(etPhoneNum, "请输入手机号", true, cs -> {
            ivPhoneDelete.setVisibility(TUtils.isValue(cs.toString()) ? View.VISIBLE : View.INVISIBLE);
        });
    }

    @Override
    public void createFragment(Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_login_delete, R.id.tv_go_msg, R.id.iv_login_wx, R.id.iv_login_qq, R.id.tv_kefu,
            R.id.tv_go_psw, R.id.ivPhoneDelete, R.id.tvAgreement, R.id.tvPrivacyProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_delete:
                _mActivity.finish();
                break;
            case R.id.tv_go_msg:
                // The raw text is checked first, then every space is removed before sending, so
                // "138 0000 0000" is sent as "13800000000".
                String str = etPhoneNum.getText().toString();
                if (TUtils.isValue(str)) {
                    getCaptchaToken(str.replaceAll(" ", ""));
                } else {
                    ToastUtil.showLongToast(_mActivity, "请输入正确的手机号码");
                }
                break;
            case R.id.ivPhoneDelete:
                etPhoneNum.setText("");
                break;
            case R.id.iv_login_wx:
                // Third-party login is handed to whatever subscribes to LoginF2AEvent on the
                // default EventBus, with 1 for the iv_login_wx icon and 2 for the iv_login_qq
                // icon.
                EventBus.getDefault().post(new LoginF2AEvent(1));
                break;
            case R.id.iv_login_qq:
                EventBus.getDefault().post(new LoginF2AEvent(2));
                break;
            case R.id.tv_kefu:
                ServiceActivity.launch(_mActivity);
                break;
            case R.id.tv_go_psw:
                // The phone text is passed on exactly as typed, spaces included, and it may be
                // empty.
                start(LoginPSWFragment.newInstance(etPhoneNum.getText().toString()));
                break;
            case R.id.tvAgreement:
                PrivacyProtocolActivity.launch(_mActivity, "https://h5.app-service.example/mobile/agreement", "用户协议");
                break;
            case R.id.tvPrivacyProtocol:
                PrivacyProtocolActivity.launch(_mActivity, "https://h5.app-service.example/mobile/privacy", "隐私协议");
                break;
        }
    }

    /**
     * No loading dialog is shown for this first step, and a failed request or a response without a
     * result is dropped silently, leaving the screen unchanged.
     */
    private void getCaptchaToken(String phone) {
        HttpUtil httpUtil = new HttpUtil();
        RqCaptchaTokenEntity tokenEntity = new RqCaptchaTokenEntity();
        tokenEntity.setType("03");
        tokenEntity.setMobile(phone);
        Map<String, String> params = new HashMap<>();
        String beanToJson = JsonMananger.beanToJson(tokenEntity);
        String encryptJson = Base64.encode(beanToJson.getBytes());
        params.put("encryptJson", encryptJson);
        String URL = "https://www.app-service.example/api/user/getCaptchaToken";
        httpUtil.doPost(URL, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                CaptchaTokenEntity tokenEntity = JsonMananger.jsonToBean(result, CaptchaTokenEntity.class);
                if (tokenEntity != null) {
                    CaptchaTokenEntity.ResultBean resultBean = tokenEntity.getResult();
                    if (resultBean != null) {
                        String token = resultBean.getToken();
                        // The same millisecond value goes into the sign and, as its decimal
                        // string, into the timestamp field, so both carry identical text; for
                        // example, 1700000000000 becomes "1700000000000" in both.
                        long currentTimeMillis = System.currentTimeMillis();//获取当前时间
                        getCaptcha(phone, token, currentTimeMillis + "", getSign(phone, token, currentTimeMillis));
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
            }
        });
    }

    // MD5 signature over mobile, token, timestamp and a shared salt
    private String getSign(String mobile, String token, long timestamp) {
        // The parts are joined with no separators before hashing, so mobile 13800000000, token ab
        // and timestamp 1700000000000 give 13800000000ab1700000000000 followed by the salt.
        return MD5.md5To32(mobile + token + timestamp + "YOUR_SIGN_SALT");
    }

    private void getCaptcha(String phone, String token, String timestamp, String sign) {
        // Both callbacks close the dialog opened here, and onDestroy also cancels it if the
        // fragment goes away first.
        showLodingDialog();
        HttpUtil httpUtil = new HttpUtil();
        RqCaptchaTokenEntity rqCaptchaTokenEntity = new RqCaptchaTokenEntity();
        rqCaptchaTokenEntity.setMobile(phone);
        rqCaptchaTokenEntity.setToken(token);
        rqCaptchaTokenEntity.setTimestamp(timestamp);
        rqCaptchaTokenEntity.setSign(sign);
        Map<String, String> params = new HashMap<>();
        String beanToJson = JsonMananger.beanToJson(rqCaptchaTokenEntity);
        String captchaEncryptJson = Base64.encode(beanToJson.getBytes());
        params.put("encryptJson", captchaEncryptJson);
        String URL = "https://www.app-service.example/api/user/sendCaptcha";
        httpUtil.doPost(URL, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                dismissLodingDialog();
                // Only a non-null response is needed to move on; the body is not parsed, so any
                // reply that reaches onSuccess opens the code entry screen.
                if (result == null) return;
                //跳转短信验证码输入页面
                start(LoginMsgFragment.newInstance(phone));
            }

            @Override
            public void onFailed(Exception e) {
                dismissLodingDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a dialog still showing from a pending request, so it does not outlive the
        // fragment.
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
        }
    }

}
