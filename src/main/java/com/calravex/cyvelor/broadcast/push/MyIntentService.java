/*
 * Handles push callbacks from GTIntentService. Each transmitted payload is parsed as PushEntity
 * JSON and then posted as a system notification, shown in DialogActivity over the current screen,
 * or handed to MyApplication when no activity is open. The client id the SDK reports is uploaded
 * to the server. sendNotification maps the entity's msgType to a target activity and its extras,
 * and wraps that in the PendingIntent opened on tap.
 */
package com.calravex.cyvelor.broadcast.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.qualatec.commonlibrary.global.CommonGlobal;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.PermissionUtils;
import com.qualatec.commonlibrary.utils.SPUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.ariticle.activity.DiscoverContentActivity;
import com.calravex.cyvelor.app.base.MyHttpCallBack;
import com.calravex.cyvelor.app.common.Upload;
import com.calravex.cyvelor.app.mine.activity.MineCommentDetailActivity;
import com.calravex.cyvelor.app.mine.activity.XinKeActivity;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialActivity;
import com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity;
import com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity;
import com.calravex.cyvelor.entity.PushEntity;
import com.calravex.cyvelor.utils.AppUtil;
import com.calravex.cyvelor.utils.DialogActivity;

import java.util.Random;

import cyvelor.calravex.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.VCriterionActivity;
import cyvelor.calravex.com.xclibrary.mine.mvp.ui.activity.MyCommissionActivity;
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockListActivity;
import cyvelor.calravex.com.xclibrary.pintuan.mvp.ui.activity.PinTuanActivity;
import cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity.VipNewActivity;

public class MyIntentService extends GTIntentService {


    //消息透传回调
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // 透传消息的处理
        byte[] payload = msg.getPayload();

        // The bytes are decoded with the platform default charset; an empty result returns before
        // any parsing or logging.
        String data = new String(payload);

        if (!TUtils.isValue(data)) {
            return;
        }

        PushEntity pushEntity = JsonMananger.jsonToBean(data, PushEntity.class);

        // Nothing is shown when parsing yields no entity, though the payload is still logged
        // below.
        if (TUtils.isNotEmpty(pushEntity)) {


            // A missing preference counts as true, so by default a system notification is posted
            // whenever the OS permits notifications.
            boolean isCloseNotification = (boolean) SPUtil.get(MyApplication.getContext(), "isCloseNotificaiton", true);

            if (isCloseNotification && PermissionUtils.isNotificationEnabled(context) ) {
                sendNotification(pushEntity);
            }else {

                // With that setting off or notifications blocked, the message goes in-app. It is
                // shown over the foreground activity if there is one; otherwise it is queued to
                // MyApplication as a Message with what 0 carrying the raw JSON string.
                Activity currentActivity = AppUtil.getCurrentActivity();
                if (currentActivity == null){
                    Message msgObj = Message.obtain();
                    msgObj.what = 0;
                    msgObj.obj = data;
                    MyApplication.sendMessage(msgObj);
                }else {
                    comment(currentActivity, pushEntity);
                }
            }

        }

        // Logged for every non-empty payload, whether or not anything was shown.
        Log.e("GTIntentService推送", "测试=  " + data);

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {

        Log.e("GTIntentService推送", "onReceiveClientId -> " + "clientid = " + clientid);

        // An empty id is not uploaded, and the upload outcome is ignored in both callbacks.
        if (!TextUtils.isEmpty(clientid)) {
            Upload.uploadClientId(clientid, new MyHttpCallBack() {
                @Override
                public void onSuccess(String response) {

                }

                @Override
                public void onFailed(Exception e) {

                }
            });
        }
    }

    /**
     * The remaining callbacks are empty, so online state, service pid, command results and SDK
     * notification events are ignored.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    /**
     * Builds and posts one notification for the entity; only the tap target and its extras depend
     * on msgType.
     */
    private void sendNotification(PushEntity pushEntity) {


        NotificationManager manager = (NotificationManager) CommonGlobal.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // nextInt(89999) returns 0 to 89998, so ids fall in 10000 to 99998; a fresh id per message
        // means earlier notifications are not replaced unless two draws collide.
        int notificationId = new Random().nextInt(89999) + 10000;

        // Channels exist only from API 26; creating "default" again on each message leaves an
        // existing channel's importance unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = "default";

            String channelName = "示例应用";

            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);

            channel.enableLights(false);

            channel.enableVibration(false);

            manager.createNotificationChannel(channel);


        }
        // The channel id must match the "default" channel created above, or the notification is
        // not shown on API 26 and later.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(CommonGlobal.getApplicationContext(), "default");
        mBuilder.setSmallIcon(R.mipmap.logo);
        // Title and text are parsed as HTML, so markup in the payload is rendered and entities are
        // decoded.
        mBuilder.setContentTitle(Html.fromHtml(pushEntity.getTitle()));
        mBuilder.setContentText(Html.fromHtml(pushEntity.getText()));
        mBuilder.setWhen(System.currentTimeMillis());
        // Each setDefaults call replaces the previous flags, so only DEFAULT_ALL (lights, sound
        // and vibration) takes effect.
        mBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        mBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);

        // 在点击了push消息后，自动删除我们的push消息
        mBuilder.setAutoCancel(true);
        // A String switch requires getMsgType() to be non-null, otherwise it throws
        // NullPointerException.
        switch (pushEntity.getMsgType()) {

            case "05":
                //Vip
                Intent intent5 = new Intent(CommonGlobal.getApplicationContext(), VipNewActivity.class);
                // The activity is started from a PendingIntent outside any task, hence NEW_TASK in
                // every case.
                intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The request code is the notification id, so each notification keeps its own
                // PendingIntent and a later notification of that type leaves earlier extras intact.
                mBuilder.setContentIntent(PendingIntent.getActivity(CommonGlobal.getApplicationContext(), notificationId, intent5, PendingIntent.FLAG_UPDATE_CURRENT));
                break;

            case "06":
                //文章
                Intent intent4 = new Intent(CommonGlobal.getApplicationContext(), ArticleContentActivity.class);
                // relatedContent carries the article id here, under the same extra key that case
                // "02" uses.
                intent4.putExtra("articleSysId", pushEntity.getRelatedContent());
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mBuilder.setContentIntent(PendingIntent.getActivity(CommonGlobal.getApplicationContext(), notificationId, intent4, PendingIntent.FLAG_UPDATE_CURRENT));
                break;

            case "07":
                //发现-文章
                Intent intent13 = new Intent(CommonGlobal.getApplicationContext(), DiscoverContentActivity.class);
                intent13.putExtra("articleSysId", pushEntity.getRelatedContent());
                intent13.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mBuilder.setContentIntent(PendingIntent.getActivity(CommonGlobal.getApplicationContext(), notificationId, intent13, PendingIntent.FLAG_UPDATE_CURRENT));
                break;

            // "08" and "09" share one target, which is keyed by the entity's sysId rather than
            // relatedContent.
            case "08":
            case "09":
                //回复
                Intent intent6 = new Intent(CommonGlobal.getApplicationContext(), MineCommentDetailActivity.class);
                intent6.putExtra(MineCommentDetailActivity.SYSID, pushEntity.getSysId());
                intent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mBuilder.setContentIntent(PendingIntent.getActivity(CommonGlobal.getApplicationContext(), notificationId, intent6, PendingIntent.FLAG_UPDATE_CURRENT));
                break;

            case "10":
                //申论历年真题
                Intent intent7 = new Intent(CommonGlobal.getApplicationContext(), SLZhenTiLastActivity.class);
                // relatedContent must be numeric here, as in "03" and "04"; otherwise
                // Long.parseLong throws and no notification is posted.
                intent7.putExtra(SLZhenTiLastActivity.SHENLUN_ZHENTI_PAPERRECORDID, Long.parseLong(pushEntity.getRelatedContent()));
                intent7.putExtra("recordType", 1);
                intent7.putExtra("gone_btn", false);
                intent7.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mBuilder.setContentIntent(PendingIntent.getActivity(CommonGlobal.getApplicationContext(), notificationId, intent7, PendingIntent.FLAG_UPDATE_CURRENT));
                break;

            case "11":
                //申论课程
                Intent intent8 = new Intent(CommonGlobal.getApplicationContext(), SLCourseActivity.class);
                intent8.putExtra("xc_value", pushEntity.getRelatedContent());
                intent8.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mBuilder.setContentIntent(PendingIntent.getActivity(CommonGlobal.getApplicationContext(), notificationId, intent8, PendingIntent.FLAG_UPDATE_CURRENT));
                break;

            case "12":
                //判官
                Intent intent9 = new Intent(CommonGlobal.getApplicationContext(), VCriterionActivity.class);
                intent9.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mBuilder.setContentIntent(PendingIntent.getActivity(CommonGlobal.getApplicationContext(), notificationId, intent9, PendingIntent.FLAG_UPDATE_CURRENT));
                break;

            case "13":
                //邀请
                Intent intent10 = new Intent(CommonGlobal.getApplicationContext(), MyCommissionActivity.class);
                intent10.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mBuilder.setContentIntent(PendingIntent.getActivity(CommonGlobal.getApplicationContext(), notificationId, intent10, PendingIntent.FLAG_UPDATE_CURRENT));
                break;

            case "14":
                //拼团
                Intent intent11 = new Intent(CommonGlobal.getApplicationContext(), PinTuanActivity.class);
                intent11.putExtra("xc_value", pushEntity.getRelatedContent());
                intent11.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mBuilder.setContentIntent(PendingIntent.getActivity(CommonGlobal.getApplicationContext(), notificationId, intent11, PendingIntent.FLAG_UPDATE_CURRENT));
                break;

            case "15":
                //新客礼
                Intent intent12 = new Intent(CommonGlobal.getApplicationContext(), XinKeActivity.class);
                intent12.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The page address is fixed in code rather than taken from the payload.
                intent12.putExtra("key_url","https://h5.app.example/mkt/newguest");
                mBuilder.setContentIntent(PendingIntent.getActivity(CommonGlobal.getApplicationContext(), notificationId, intent12, PendingIntent.FLAG_UPDATE_CURRENT));
                break;

            case "20":
                Intent intent14 = new Intent(CommonGlobal.getApplicationContext(), XCMockListActivity.class);
                intent14.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mBuilder.setContentIntent(PendingIntent.getActivity(CommonGlobal.getApplicationContext(), notificationId, intent14, PendingIntent.FLAG_UPDATE_CURRENT));
                break;

            case "01":
                Intent intent = new Intent();
                // The target is named by a string, so this must match the activity's fully
                // qualified class name or the tap resolves to nothing.
                intent.setClassName(CommonGlobal.getApplicationContext(), "com.calravex.cyvelor.app.main.WebBannerActivity");
                intent.putExtra("title", pushEntity.getTitle());
                intent.putExtra("url", pushEntity.getRelatedContent());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mBuilder.setContentIntent(PendingIntent.getActivity(CommonGlobal.getApplicationContext(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                break;

            case "02":
                //记录详情
                Intent intent1 = new Intent(CommonGlobal.getApplicationContext(), ArticleContentActivity.class);
                intent1.putExtra("articleSysId", pushEntity.getRelatedContent());
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mBuilder.setContentIntent(PendingIntent.getActivity(CommonGlobal.getApplicationContext(), notificationId, intent1, PendingIntent.FLAG_UPDATE_CURRENT));
                break;

            case "03":
                //申论综合分析
                Intent intent2 = new Intent(CommonGlobal.getApplicationContext(), SLSpecialActivity.class);
                intent2.putExtra(SLSpecialActivity.SHENLUN_PRACTICE_RECORD_ID, Long.parseLong(pushEntity.getRelatedContent()));
                intent2.putExtra(SLSpecialActivity.SHENLUN_PRACTICE_TITLE, "综合分析");
                intent2.putExtra("gone_btn", false);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mBuilder.setContentIntent(PendingIntent.getActivity(CommonGlobal.getApplicationContext(), notificationId, intent2, PendingIntent.FLAG_UPDATE_CURRENT));
                break;

            case "04":
                //申论真题试卷
                Intent intent3 = new Intent(CommonGlobal.getApplicationContext(), SLZhenTiLastActivity.class);
                // Unlike case "10", the id goes under "paperId" and no recordType or gone_btn is
                // set.
                intent3.putExtra("paperId", Long.parseLong(pushEntity.getRelatedContent()));
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mBuilder.setContentIntent(PendingIntent.getActivity(CommonGlobal.getApplicationContext(), notificationId, intent3, PendingIntent.FLAG_UPDATE_CURRENT));
                break;

            // Unmatched types still post a notification, but without a content intent.
            default:
                break;
        }


        Notification notification;
        // build() exists from API 16; getNotification() covers older releases.
        if (Build.VERSION.SDK_INT >= 16) {
            notification = mBuilder.build();
        } else {
            notification = mBuilder.getNotification();
        }
        manager.notify(notificationId, notification);
    }

    private void comment(Context context, PushEntity pushEntity) {

        // The entity travels to DialogActivity as JSON under "bean"; the caller passes the current
        // foreground activity as context.
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("bean", JsonMananger.beanToJson(pushEntity));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
}
