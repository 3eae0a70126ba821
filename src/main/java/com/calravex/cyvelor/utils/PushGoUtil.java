/*
 * Opens the screen a push message points to, by its msgType, as a tap on its notification does:
 * "01" web page, "02"/"06" article, "03" essay special record, "04" past paper, "05" membership,
 * "07" discovery article, "08"/"09" comment reply, "10" past paper record, "11" course,
 * "12" judges, "13" invitations, "14" group buying, "15" new-customer gift, "20" mock exams.
 * Other types open nothing.
 */
package com.calravex.cyvelor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calravex.cyvelor.app.ariticle.activity.DiscoverContentActivity;
import com.calravex.cyvelor.app.mine.activity.MineCommentDetailActivity;
import com.calravex.cyvelor.app.mine.activity.XinKeActivity;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialActivity;
import com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity;
import com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity;
import com.calravex.cyvelor.entity.PushEntity;

import cyvelor.calravex.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.VCriterionActivity;
import cyvelor.calravex.com.xclibrary.mine.mvp.ui.activity.MyCommissionActivity;
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockListActivity;
import cyvelor.calravex.com.xclibrary.pintuan.mvp.ui.activity.PinTuanActivity;
import cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity.VipNewActivity;

/**
 * Maps a push message to an Intent for its target screen and starts it. doStartActivity asks
 * getIntent for the Intent and returns without action when there is none. It adds the new-task
 * flag when the context is not an Activity. getIntent picks the target class and extras by the
 * message type, mostly passing relatedContent as an id or address.
 */
public class PushGoUtil {

    public static void doStartActivity(PushEntity pushEntity, Context context) {
        Intent intent = getIntent(pushEntity, context);
        if (intent == null) {
            return;
        }
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that has no
        // task, such as a service or the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Intent getIntent(PushEntity pushEntity, Context context) {
        String type = pushEntity.getMsgType();
        String related = pushEntity.getRelatedContent();
        // Switching on a null String throws NullPointerException, so a missing type returns null
        // first.
        if (type == null) {
            return null;
        }
        Intent intent;
        switch (type) {
            case "01":
                intent = new Intent();
                // The target is named by a string, not a class, so a missing class shows up only
                // when startActivity throws ActivityNotFoundException.
                intent.setClassName(context, "com.calravex.cyvelor.app.main.WebBannerActivity");
                intent.putExtra("title", pushEntity.getTitle());
                intent.putExtra("url", related);
                return intent;
            case "02":
            case "06":
                intent = new Intent(context, ArticleContentActivity.class);
                intent.putExtra("articleSysId", related);
                return intent;
            case "03":
                intent = new Intent(context, SLSpecialActivity.class);
                // parseLong throws NumberFormatException when relatedContent is null or not a
                // decimal long, for example "12a", and doStartActivity does not catch it. The same
                // holds for types "04" and "10".
                intent.putExtra(SLSpecialActivity.SHENLUN_PRACTICE_RECORD_ID, Long.parseLong(related));
                // The title is the same fixed text for every such message, not taken from the
                // message.
                intent.putExtra(SLSpecialActivity.SHENLUN_PRACTICE_TITLE, "综合分析");
                intent.putExtra("gone_btn", false);
                return intent;
            case "04":
                intent = new Intent(context, SLZhenTiLastActivity.class);
                // Here the number is a paper id under "paperId". Type "10" sends a record id under
                // another key, together with recordType 1.
                intent.putExtra("paperId", Long.parseLong(related));
                return intent;
            case "05":
                return new Intent(context, VipNewActivity.class);
            case "07":
                intent = new Intent(context, DiscoverContentActivity.class);
                intent.putExtra("articleSysId", related);
                return intent;
            case "08":
            case "09":
                // the reply is found by the message's own id
                intent = new Intent(context, MineCommentDetailActivity.class);
                intent.putExtra(MineCommentDetailActivity.SYSID, pushEntity.getSysId());
                return intent;
            case "10":
                intent = new Intent(context, SLZhenTiLastActivity.class);
                intent.putExtra(SLZhenTiLastActivity.SHENLUN_ZHENTI_PAPERRECORDID, Long.parseLong(related));
                intent.putExtra("recordType", 1);
                intent.putExtra("gone_btn", false);
                return intent;
            case "11":
                intent = new Intent(context, SLCourseActivity.class);
                // The course and group-buying screens both take relatedContent unparsed, as the
                // string extra "xc_value".
                intent.putExtra("xc_value", related);
                return intent;
            case "12":
                return new Intent(context, VCriterionActivity.class);
            case "13":
                return new Intent(context, MyCommissionActivity.class);
            case "14":
                intent = new Intent(context, PinTuanActivity.class);
                intent.putExtra("xc_value", related);
                return intent;
            case "15":
                intent = new Intent(context, XinKeActivity.class);
                intent.putExtra("key_url", related);
                return intent;
            case "20":
                return new Intent(context, XCMockListActivity.class);
            // Any other type, for example "16", yields null, and doStartActivity then starts
            // nothing.
            default:
                return null;
        }
    }
}
