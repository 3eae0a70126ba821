/*
 * Redeems a code: the code typed in is sent to the server, whose message is shown; an accepted
 * code closes the screen (the account screen reloads its balances on return).
 */
package com.calravex.cyvelor.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.base.BaseHttpBackActivity;
import com.calravex.cyvelor.entity.BaseEntity;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseCode;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;

/**
 * Nothing loads on open; the only request this screen sends is the one from redeem.
 */
public class MineDuiHuanMaActivity extends BaseHttpBackActivity {

    private EditText mEtCode;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MineDuiHuanMaActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_duihuanma;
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
        setTitleText("兑换码");
        mEtCode = findViewById(R.id.et_duihuanma);
        findViewById(R.id.tv_duihuanma_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redeem();
            }
        });
    }

    @Override
    public void getData() {
    }

    private void redeem() {
        // Surrounding spaces are removed, so a code pasted with a trailing space is sent without
        // it. An all-blank entry counts as empty.
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast(this, "请输入兑换码");
            return;
        }
        // The loading dialog is dismissed in both callbacks, so it does not outlive the request.
        showLodingDialog();
        // The code is appended to the request path rather than sent as a parameter.
        new HttpUtil().doPost("https://www.service.example/app/v2/money/exchange/" + code, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                dismissLodingDialog();
                BaseEntity entity = JsonMananger.jsonToBean(result, BaseEntity.class);
                // An answer that cannot be parsed is ignored silently; the user stays on the
                // screen and can try again.
                if (entity == null) {
                    return;
                }
                // Only a success status closes the screen. Any other status keeps it open and
                // shows the server's message, if it sent one.
                if (entity.getStatus() == BaseCode.SUCCESS) {
                    ToastUtil.showShortToast(MineDuiHuanMaActivity.this, "兑换成功");
                    finish();
                } else if (!TextUtils.isEmpty(entity.getMessage())) {
                    ToastUtil.showShortToast(MineDuiHuanMaActivity.this, entity.getMessage());
                }
            }

            @Override
            public void onFailed(Exception e) {
                // A network failure only closes the dialog; no message is shown.
                dismissLodingDialog();
            }
        });
    }
}
