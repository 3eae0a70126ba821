/*
 * Lets the user set a login password on a screen with a password field, a show/hide toggle and a
 * confirm button, started through launch. initView wires the header close icon and the confirm
 * button to onClick, which either finishes the screen or runs doSetPass. doSetPass checks the
 * trimmed length, wraps the password in an RqSetEntity, serialises it to JSON, Base64-encodes it
 * and posts it as the single encryptJson form field. The screen closes only when that request
 * succeeds.
 */
package com.calravex.cyvelor.app.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.entity.RqSetEntity;

import java.util.HashMap;
import java.util.Map;

public class SetPassActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views are package-visible because SetPassActivity_ViewBinding assigns them directly;
     * they are null before binding and after unbind.
     */
    @BindView(R.id.iv_header_delete)
    ImageView ivHeaderDelete;
    @BindView(R.id.iv_header_left)
    ImageView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.et_set_login_password)
    EditText mEtSetLoginPass;
    @BindView(R.id.cb_pass_toggle)
    CheckBox mCbPassToggle;
    @BindView(R.id.btn_set_ok)
    Button mBtnSetOk;

    /**
     * Starts the screen with no extras, and nothing is read from the intent because getData and
     * createActivity are empty.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SetPassActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_set_pass;
    }

    @Override
    public void getData() {

    }

    @Override
    public void createActivity(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        tvHeaderTitle.setText("设置密码");
        ivHeaderDelete.setVisibility(View.VISIBLE);
        ivHeaderLeft.setVisibility(View.GONE);

        ivHeaderDelete.setOnClickListener(this);

        mCbPassToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text and unchecked masks it; resetting the
                // selection to the text length keeps the cursor after the last character once the
                // input type changes.
                if (mCbPassToggle.isChecked()) {
                    mEtSetLoginPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEtSetLoginPass.setSelection(mEtSetLoginPass.getText().toString().length());
                } else {
                    mEtSetLoginPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEtSetLoginPass.setSelection(mEtSetLoginPass.getText().toString().length());
                }
            }
        });
        mBtnSetOk.setOnClickListener(this);
    }

   private void doSetPass(){
        String password = mEtSetLoginPass.getText().toString().trim();
       // Length is measured after trim, so "  abc12  " counts as 5 and is rejected, while a
       // 20-character password padded with spaces passes and is sent without the spaces.
       if (password.length()<6||password.length()>20){
           ToastUtil.showShortToast(MyApplication.getContext(),"密码长度必须为6-20位");
           return;
       }
       // The dialog stays up until one of the two callbacks cancels it, so both paths must call
       // cancel.
       mLoadingDialog.show(this);
       HttpUtil httpUtil = new HttpUtil();

       RqSetEntity rqSetEntity = new RqSetEntity(password);

       Map<String, String> params = new HashMap<>();
       // The request body is the entity's JSON, turned into bytes with the platform default
       // charset and then Base64-encoded.
       String beanToJson = JsonMananger.beanToJson(rqSetEntity);
       String encryptJson = Base64.encode(beanToJson.getBytes());
       params.put("encryptJson", encryptJson);
       String URL = "https://www.app-service.example/app/user/setPassword";
       httpUtil.doPost(URL, params, new JsonCallBack() {
           @Override
           public void onSuccess(String result) {
               // Any success callback closes the screen, and the result body is not inspected.
               mLoadingDialog.cancel();

               finish();
           }

           @Override
           public void onFailed(Exception e) {
               // On failure the screen stays open with the entered password, so the user can press
               // confirm again.
               mLoadingDialog.cancel();
           }
       });
   }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_delete:
                finish();
                break;
            case R.id.btn_set_ok:
                doSetPass();
                break;
        }
    }
}
