/*
 * Maps two-character message codes to the screen that opens for a tapped message, and flags which
 * codes get a red marker. Each constant pairs a code (type) with a Chinese label (value).
 * doStartActivity compares its title argument with each code in turn and starts the matching
 * activity, passing id or data as the extra. isShowRedLogo checks a code against the two comment
 * kinds.
 */
package com.calravex.cyvelor.app.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.calravex.cyvelor.app.exam.ZhfxExamActivity;
import com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity;
import com.calravex.cyvelor.app.main.WebBannerActivity;
import com.calravex.cyvelor.app.mine.activity.MineUpVipActivity;
import com.calravex.cyvelor.app.testbank.activity.ChapterDetailWebViewActivity;

/**
 * @ClassName: MessageType
 * @Description: 消息类型
 */
public enum MessageType {

    /**
     * Codes run from "01" to "09" in declaration order; the static methods below match on type
     * only and never read value.
     */
    web("01", "网页"),   // h5
    message("02", "文章"),
    special_subject("03", "专项训练题目"),
    zt("04", "真题"),
    vip("05", "升级VIP"),
    slun_38("06", "申论38篇"),

    // 发现
    find_message("07", "发现文章"),

    // 评论
    comment_replay("08", "评论回复"),
    comment_praise("09", "评论点赞");


    MessageType(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String type;
    public String value;

    /**
     * Picks the screen by comparing the title argument, not type, with each constant's code; type
     * is sent as the web page's title extra, and either id or data becomes the key extra depending
     * on the branch. Each constant's code is the receiver of equals, so a null title matches
     * nothing and nothing starts; "08", "09" and unknown codes also start nothing.
     */
    public static void doStartActivity(Activity activity, String title, String type, String id, String data) {

        if (MessageType.web.type.equals(title)) {
            // h5 网页
            Intent intent = new Intent(activity, WebBannerActivity.class);
            intent.putExtra("title", type);
            intent.putExtra("url", id);
            activity.startActivity(intent);
        } else if (MessageType.message.type.equals(title)) {
            // 文章
            Intent intent = new Intent(activity, ChapterDetailWebViewActivity.class);
            intent.putExtra("courseId", id);
            activity.startActivity(intent);
        } else if (MessageType.special_subject.type.equals(title)) {
            Intent intent = new Intent(activity, ZhfxExamActivity.class);
            intent.putExtra(ZhfxExamActivity.SYSID, data);
            intent.putExtra(ZhfxExamActivity.TITLE, "综合分析");
            activity.startActivity(intent);
        } else if (MessageType.zt.type.equals(title)) {
            SLZhenTiLastActivity.launch(activity, Long.parseLong(data), 1);
        } else if (MessageType.vip.type.equals(title)) {
            Intent intent = new Intent(activity, MineUpVipActivity.class);
            activity.startActivity(intent);
        } else if (MessageType.find_message.type.equals(title)) {
            Intent intent = new Intent(activity, ChapterDetailWebViewActivity.class);
            intent.putExtra("articleSysId", data);
            activity.startActivity(intent); // 发现文章
        } else if (MessageType.slun_38.type.equals(title)) {
            Intent intent = new Intent(activity, ChapterDetailWebViewActivity.class);
            // Unlike the article branch, which sends id under courseId, this branch sends data
            // under the same key.
            intent.putExtra("courseId", data);
            activity.startActivity(intent);
        } else if (MessageType.comment_replay.type.equals(title)) {
            // 评论回复
        } else if (MessageType.comment_praise.type.equals(title)) {
            // 评论点赞
        }
    }

    public static boolean isShowRedLogo(String type) {

        // Only "08" (comment reply) and "09" (comment like) give true; isEmpty rejects null and
        // empty input before equals runs.
        if (!TextUtils.isEmpty(type) && (type.equals(MessageType.comment_replay.type) || type.equals(MessageType.comment_praise.type))) {
            return true;
        }

        return false;
    }
}
