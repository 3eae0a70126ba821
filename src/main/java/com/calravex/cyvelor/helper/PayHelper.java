/*
 * Starts Alipay and WeChat payments for an order. Each entry point first asks the app's server to
 * prepare the payment for the order id, then passes the reply to the payment SDK. The Alipay SDK
 * call runs on a new thread, and its result map comes back as an SDK_PAY_FLAG message to mHandler.
 * The handler turns the status into a toast and posts a PayEvent on success. For WeChat,
 * sendPayReq builds a PayReq from the reply and sends it, and no result is handled in this class.
 */
package com.calravex.cyvelor.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseCode;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.widget.PayEvent;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.alipay.PayResult;
import com.calravex.cyvelor.entity.AlipayEntity;
import com.calravex.cyvelor.utils.EventBusUtil;
import com.calravex.cyvelor.utils.ResUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝支付、微信支付
 *
 */
public class PayHelper {
    /**
     * Shared by all calls; it handles only the messages sent from the Alipay payment thread.
     */
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String tips;
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only status 9000 posts PayEvent; 8000 (result pending), 6001 (cancelled)
                        // and every other value only show a toast.
                        EventBusUtil.post(new PayEvent());
                        tips = "支付成功";
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            tips = "支付结果确认中";
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            tips = "用户取消支付";
                        } else //其他值就是支付失败

                        {
                            tips = "支付失败";
                        }


                    }
                    ToastUtil.showShortToast(MyApplication.getContext(),tips);
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * A compile-time constant, so it can serve as a case label even though it is declared after
     * the handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public static void startWeiChatPay(Activity context, String orderId) {
        new HttpUtil().doPost("https://www.pay-server.example/app/v2/money/order/payForWx/" + orderId, new JsonCallBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply with no status key is ignored without feedback; status 200 passes
                    // the nested result string on, and any other status shows the WeChat error
                    // toast.
                    if (jsonObject.has("status")) {
                        int status = jsonObject.getInt("status");
                        if (status == BaseCode.SUCCESS) {
                            sendPayReq(jsonObject.getString("result"),context);
                        } else {
                            ToastUtil.showShortToast(MyApplication.getContext(), ResUtil.getStringByResId(MyApplication.getContext(), R.string.error_wechat_pay));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    public static void startAliPay(Activity context, String orderNo) {
        new HttpUtil().doPost("https://www.pay-server.example/app/v2/money/order/payForAlipay/" + orderNo, new JsonCallBack() {
            @Override
            public void onSuccess(String response) {
                // The result field of the parsed reply is passed unchanged to payV2 as the order
                // string.
                AlipayEntity aliPayEntity = JsonMananger.jsonToBean(response, AlipayEntity.class);
                // payV2 returns only when the payment flow ends, so it is called on a new thread
                // and its map is handed to mHandler, not used here.
                Runnable payRunnable = () -> {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(context);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(aliPayEntity.getResult(), true);

                    // The SDK_PAY_FLAG tag is what sends the map to the status switch; the handler
                    // ignores any other what value.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                };

                // 在后台线程中调用支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFailed(Exception e) {

            }
        });

    }

    /**
     * jsonStr is the server's result field, itself a JSON object. Only retcode 0 builds and sends
     * a request; a missing key throws JSONException, which is only printed.
     */
    private static void sendPayReq(String jsonStr,Activity context) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            if (json.getInt("retcode") == 0) {
                PayReq req = new PayReq();
                // The other fields copy the server's lowercase keys; for example partnerid feeds
                // partnerId and package feeds packageValue.
                req.appId = WECHAT_APP_ID;
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.packageValue = json.getString("package");
                req.sign = json.getString("sign");

                IWXAPI msgApi = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, false);
                // 先将应用注册到微信，再发起支付
                msgApi.registerApp(WECHAT_APP_ID);
                msgApi.sendReq(req);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
