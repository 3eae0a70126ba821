/*
 * Lets the user edit a nickname. getData fills the field from the launch extra, and tapping the
 * header's right text checks the trimmed name and posts it as an UpdateUser event on the default
 * EventBus. Nothing is saved here; the new name leaves this screen only through that event. After
 * a successful post, or a tap on the back arrow, the keyboard is closed and the activity finishes.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.utils.KeyBoardUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.entity.UpdateUser;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称
 */
public class MineAletrNameActivity extends BaseActivity {
    @BindView(R.id.iv_header_left)
    ImageView ivHeaderLeft;
    @BindView(R.id.ll_header_kefu)
    LinearLayout llHeaderKefu;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
    @BindView(R.id.et_mine_alertName)
    EditText etMineAlertName;

    /**
     * Extra key shared by launch and getData; both must use it for the current name to appear in
     * the field.
     */
    private static final String USERNAME = "userName";

    public static void launch(Activity activity, String userName) {
        activity.startActivity(new Intent(activity, MineAletrNameActivity.class).putExtra(USERNAME, userName));
    }

    @Override
    public void initView() {
        llHeaderKefu.setVisibility(View.GONE);
        tvHeaderRight.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText("修改昵称");
        // The keyboard opens as soon as the view is set up, so the user can type without tapping
        // the field first.
        KeyBoardUtil.openKeybord(etMineAlertName, this);
        ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtil.closeKeybord(etMineAlertName, MineAletrNameActivity.this);    //隐藏软键盘
                finish();
            }
        });
        tvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateUserName();
            }
        });
        ViewUtil.setBackCloseKeybord(this, etMineAlertName);
    }

    private void updateUserName() {
        // Length is checked after trimming: "  a  " has length 1 and is rejected, "ab" passes, and
        // 13 or more characters are rejected; a name made only of spaces counts as empty.
        String strUserName = etMineAlertName.getText().toString().trim();
        if (TextUtils.isEmpty(strUserName)) {
            ToastUtil.showShortToast(this, "昵称不能为空");
        } else if (strUserName.length() < 2 || (strUserName.length() > 12)) {
            ToastUtil.showShortToast(this, "昵称仅支持2-12个字符噢~");
        } else {
            UpdateUser user = new UpdateUser();
            user.setName(strUserName);
            // The success toast follows the post at once; nothing here waits for a reply before
            // the screen closes.
            EventBus.getDefault().post(user);
            ToastUtil.showShortToast(this, "昵称修改成功");
            KeyBoardUtil.closeKeybord(etMineAlertName, this);    //隐藏软键盘
            finish();
        }
    }

    @Override
    public void getData() {
        String strUserName = getIntent().getStringExtra(USERNAME);
        if (!TextUtils.isEmpty(strUserName)) {
            etMineAlertName.setText(strUserName);
            etMineAlertName.setSelection(strUserName.length());
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_altername;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {

    }
}
