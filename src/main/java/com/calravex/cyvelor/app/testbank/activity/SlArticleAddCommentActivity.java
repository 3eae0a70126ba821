/*
 * Writes a comment on a piece of content: relationalType says what kind ("01" article, "02"
 * discovery, "03" hot topic, "04" course chapter, whose course goes in packageId) and relationId
 * which one. The text is sent as b64 encryptJson; on success the screen closes.
 */
package com.calravex.cyvelor.app.testbank.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.calravex.cyvelor.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * launch stores the target in three extras, and createActivity reads them back. The header's right
 * text sends the comment and closes the screen once the server answers.
 */
public class SlArticleAddCommentActivity extends BaseActivity {

    /**
     * The extra keys are the same strings as the JSON keys that sendComment posts.
     */
    private static final String TYPE = "relationalType";
    private static final String SYSID = "relationId";
    private static final String PACKAGE_ID = "packageId";

    private EditText mEtComment;
    private String mType;
    private String mSysId;
    private String mPackageId;

    public static void launch(Activity activity, String relationalType, String relationId) {
        // Without a packageId, getStringExtra later yields null, and that null is put under
        // packageId in the request map.
        launch(activity, relationalType, relationId, null);
    }

    public static void launch(Activity activity, String relationalType, String relationId, String packageId) {
        Intent intent = new Intent(activity, SlArticleAddCommentActivity.class);
        intent.putExtra(TYPE, relationalType);
        intent.putExtra(SYSID, relationId);
        intent.putExtra(PACKAGE_ID, packageId);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sl_article_add_comment;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        mType = getIntent().getStringExtra(TYPE);
        mSysId = getIntent().getStringExtra(SYSID);
        mPackageId = getIntent().getStringExtra(PACKAGE_ID);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_header_title)).setText("写评论");
        findViewById(R.id.iv_header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtComment = findViewById(R.id.et_add_comment);
        // The header's right text view serves as the send button.
        TextView tvSend = findViewById(R.id.tv_header_right);
        tvSend.setText("发表");
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
    }

    @Override
    public void getData() {
    }

    private void sendComment() {
        // The text is trimmed, so whitespace-only input counts as empty: it gets a toast and no
        // request.
        String content = mEtComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(this, "请输入评论内容");
            return;
        }
        // LinkedHashMap keeps the four keys in the order they are put.
        Map<String, String> comment = new LinkedHashMap<>();
        comment.put("relationalType", mType);
        comment.put("relationId", mSysId);
        comment.put("packageId", mPackageId);
        comment.put("content", content);
        Map<String, String> params = new HashMap<>();
        // The map is turned into JSON, its bytes are Base64 encoded, and the result travels as the
        // single form field encryptJson.
        params.put("encryptJson", Base64.encode(JsonMananger.beanToJson(comment).getBytes()));
        // The dialog is cancelled in both callbacks, so it never outlives the request's answer.
        mLoadingDialog.show(this);
        new HttpUtil().doPost("https://www.exam-app.example/app/v2/interact/comment/save", params, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                // The reply body is not read, so any success callback counts as a posted comment.
                mLoadingDialog.cancel();
                ToastUtil.showShortToast(SlArticleAddCommentActivity.this, "评论成功");
                finish();
            }

            @Override
            public void onFailed(Exception e) {
                // On failure the screen stays open with the text still in the box, so 发表 can be
                // tapped again.
                mLoadingDialog.cancel();
            }
        });
    }
}
