/*
 * A reply to one of the user's comments, from a reminder message: the message with the given
 * sysId (extra SYSID) as stored on the phone, its title, time and text.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.base.BaseHttpBackActivity;
import com.calravex.cyvelor.entity.dbEntity.DbMessage;
import com.calravex.cyvelor.helper.DbLitepalHelper;
import com.calravex.cyvelor.utils.StringUtil;

import java.util.List;

/**
 * Everything shown comes from the local database in getData; nothing is fetched from the server.
 */
public class MineCommentDetailActivity extends BaseHttpBackActivity {

    /**
     * Intent extra holding the message id; launch puts it and getData reads it.
     */
    public static final String SYSID = "sysId";

    public static void launch(Activity activity, String sysId) {
        Intent intent = new Intent(activity, MineCommentDetailActivity.class);
        intent.putExtra(SYSID, sysId);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_comment_detail;
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        setTitleText("评论回复");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getData() {
        TextView tvTitle = findViewById(R.id.tv_comment_detail_title);
        TextView tvTime = findViewById(R.id.tv_comment_detail_time);
        TextView tvContent = findViewById(R.id.tv_comment_detail_content);
        String sysId = getIntent().getStringExtra(SYSID);
        // Looks up the stored messages whose sysId equals the extra. A missing extra goes through
        // getValidString before it is used as the query argument.
        List<DbMessage> messages = DbLitepalHelper.getInstance().findAllListWhere(DbMessage.class, "sysId = ?", StringUtil.getValidString(sysId));
        // No match leaves the title and time empty and shows only the notice in the content view.
        if (messages == null || messages.isEmpty()) {
            tvContent.setText("该回复已不存在");
            return;
        }
        // If several rows share the sysId, the first one returned is shown.
        DbMessage message = messages.get(0);
        // The title may hold HTML markup, which is rendered as styled text; the time and content
        // are shown as plain text.
        tvTitle.setText(Html.fromHtml(StringUtil.getValidString(message.getTitle())));
        // Date and time are joined with one space, so a date D and a time T show as "D T".
        tvTime.setText(StringUtil.getValidString(message.getPushDate() + " " + message.getPushTime()));
        tvContent.setText(StringUtil.getValidString(message.getContent()));
    }
}
