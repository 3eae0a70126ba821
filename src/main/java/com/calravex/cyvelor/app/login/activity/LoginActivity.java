/*
 * The login screen: hosts LoginHomeFragment (SMS code), from which the password and code fragments
 * are started. WeChat and QQ sign-in asked for by the fragments (LoginF2AEvent) runs here through
 * ShareSDK; a successful sign-in logs in with the platform's union id and closes the screen.
 */
package com.calravex.cyvelor.app.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.login.LoginF2AEvent;
import com.calravex.cyvelor.app.login.fragment.LoginHomeFragment;
import com.calravex.cyvelor.app.main.MainActivity;
import com.calravex.cyvelor.base.BaseHttpActivity;
import com.calravex.cyvelor.entity.BindThirdEntity;
import com.calravex.cyvelor.entity.ShareSdkAuthEntity;
import com.calravex.cyvelor.helper.share.ShareSdkHelper;
import com.calravex.cyvelor.utils.EventBusUtil;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseCode;
import com.qualatec.commonlibrary.common.UserDataUtil;
import com.qualatec.commonlibrary.common.UserEntity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.qualatec.commonlibrary.widget.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Registers on EventBus in createActivity and unregisters in onDestroy, so LoginF2AEvent posts
 * reach onLoginF2AEvent only while this screen exists.
 */
public class LoginActivity extends BaseHttpActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        // This registration pairs with the unregister in onDestroy; EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        // After recreation the fragment manager restores LoginHomeFragment, and loading it again
        // would stack a second copy.
        if (findFragment(LoginHomeFragment.class) == null) {
            loadRootFragment(R.id.fl_login_content, LoginHomeFragment.newInstance());
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void getData() {
    }

    /**
     * 1 signs in with WeChat, 2 with QQ.
     */
    @Subscribe
    public void onLoginF2AEvent(LoginF2AEvent event) {
        // Only type 1 selects WeChat; any other value, such as 2 or 0, selects QQ.
        String platform = event.getType() == 1 ? Wechat.NAME : QQ.NAME;
        // Each authorize callback ends in loginByThird with the platform's union id and the label
        // sent to the server.
        new ShareSdkHelper().authorize(this, platform, new ShareSdkHelper.AuthorizeCallBack() {
            @Override
            public void qqAuthorize(ShareSdkAuthEntity shareSdkAuthEntity) {
                loginByThird(shareSdkAuthEntity.getUnionid(), "QQ");
            }

            @Override
            public void weiWeChat(ShareSdkAuthEntity shareSdkAuthEntity) {
                loginByThird(shareSdkAuthEntity.getUnionid(), "WeChat");
            }
        });
    }

    /**
     * Sends a BindThirdEntity holding the union id as token and the platform label as JSON,
     * Base64-encoded, in the form field encryptJson.
     */
    private void loginByThird(String token, String thirdAccount) {
        mLoadingDialog.show(this);
        BindThirdEntity bean = new BindThirdEntity();
        bean.setToken(token);
        bean.setThirdAccount(thirdAccount);
        Map<String, String> params = new HashMap<>();
        params.put("encryptJson", Base64.encode(JsonMananger.beanToJson(bean).getBytes()));
        new HttpUtil().doPost("https://www.service.example/api/user/loginByThirdAccount", params, new JsonCallBack() {
            @Override
            public void onSuccess(String response) {
                mLoadingDialog.cancel();
                UserEntity user = JsonMananger.jsonToBean(response, UserEntity.class);
                // A null parse result or a non-success status closes the dialog but keeps the
                // screen open without a message.
                if (user != null && user.getStatus() == BaseCode.SUCCESS) {
                    ToastUtil.showShortToast(LoginActivity.this, "登录成功");
                    UserDataUtil.updateUserInfo(user);
                    MyApplication.setUserLoginId(user.getResult().getUserId());
                    MyApplication.setUserToken(user.getResult().getToken());
                    // Stores the offset of the server clock from the device clock. For example, a
                    // server timestamp of 5000 with a local time of 4000 stores 1000.
                    MyApplication.setTimestamp(user.getTimestamp() - System.currentTimeMillis());
                    // LoginEvent is posted before finish so that other subscribers see the new
                    // login while this screen is still closing.
                    EventBusUtil.post(new LoginEvent());
                    if (MyApplication.isRemoteLogin) {
                        MainActivity.launch(LoginActivity.this);
                        // The flag is cleared after MainActivity is launched, so a later login
                        // does not launch it again.
                        MyApplication.isRemoteLogin = false;
                    }
                    finish();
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
        // Unregisters before super.onDestroy, matching the registration in createActivity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
