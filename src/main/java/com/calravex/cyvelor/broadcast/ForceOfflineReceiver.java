/*
 * Handles a forced-logout broadcast. It reads a code and a message from the extras, wipes the
 * stored login state and VIP flags, and shows the message. It then opens LoginActivity in a new
 * task, and every code currently takes this same path.
 */
package com.calravex.cyvelor.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.common.UserDataUtil;
import com.qualatec.commonlibrary.common.UserEntity;
import com.qualatec.commonlibrary.utils.SPUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.app.login.activity.LoginActivity;

public class ForceOfflineReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context,Intent intent){

        // Both extras must be present; the cast unboxes an Integer, so a missing or non-integer
        // code throws.
        int code = (int) intent.getExtras().get("code");

        String msg = (String) intent.getExtras().get("msg");

        switch (code){
            // This case has no break, so 403 falls through into the default clearing.
            case 403:
                // TODO: 不同的 code判断后添加一些业务操作

            default:
                //清除本地保存的登录信息
                MyApplication.setUserToken("");
                // Token, timestamp and login id are reset to empty or zero values rather than
                // removed.
                MyApplication.setTimestamp(0L);
                MyApplication.setUserLoginId("");

                // The cached user record is kept, but its mobile, name and image fields are
                // blanked and then written back.
                UserEntity userInfo = UserDataUtil.getUserInfo();
                UserEntity.ResultBean result = userInfo.getResult();

                result.setMobile("");
                result.setName("");
                result.setImageId("");

                UserDataUtil.updateUserInfo(userInfo);

                SPUtil.put(BaseApplication.getContext(), "vip", false);//是否是VIP
                SPUtil.remove(BaseApplication.getContext(), "xc_exam_type");
                SPUtil.remove(BaseApplication.getContext(), "xc_vip");
                SPUtil.remove(BaseApplication.getContext(), "xc_exam_type");

                ToastUtil.showLongToast(context,msg);

                Intent intent1 = new Intent(context, LoginActivity.class);

                // Set before the launch so the flag is already true when LoginActivity starts.
                MyApplication.isRemoteLogin = true;

                // A receiver's context is not an Activity, so NEW_TASK is required to start an
                // activity from it.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);

                break;
        }
    }
}
