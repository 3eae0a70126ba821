/*
 * Sends the device's client id to the server and passes the server's reply back to the caller.
 */
package com.calravex.cyvelor.app.common;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.calravex.cyvelor.app.base.MyHttpCallBack;
import com.calravex.cyvelor.entity.RqUploadMsgIdEntity;

import java.util.HashMap;
import java.util.Map;

public class Upload {
    /**
     * The id is wrapped in an entity, turned into JSON, Base64-encoded and posted as the form
     * field encryptJson; both outcomes are handed to httpCallBack unchanged, so httpCallBack must
     * not be null.
     */
    public static void uploadClientId(String getClientid, final MyHttpCallBack httpCallBack) {
        HttpUtil httpUtil = new HttpUtil();
        Map<String,String> paramMap = new HashMap<>();
        RqUploadMsgIdEntity idEntity = new RqUploadMsgIdEntity();
        idEntity.setClientid(getClientid);

        paramMap.put("encryptJson", Base64.encode(JsonMananger.beanToJson(idEntity).getBytes()));

        httpUtil.doPost("https://www.app-host.example/app/msg/upload", paramMap, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                httpCallBack.onSuccess(json);
            }

            @Override
            public void onFailed(Exception e) {
                httpCallBack.onFailed(e);
            }
        });
    }
}
