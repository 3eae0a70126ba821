/*
 * Shows a non-cancellable popup for a received push message. When the user chooses to go, it
 * refreshes the stored message list from the server, marks that message read and opens the
 * message's destination. setPushEntity stores the entity and shows the dialog. The text views are
 * assigned in onCreateView, so their text is set only after show() has built the layout. The go
 * button uses the last stored DbMessage's push date and time as a paging cursor and posts a
 * request for up to 20 messages. It starts the target activity at once, without waiting for the
 * response.
 */
package com.calravex.cyvelor.app.main;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.flyco.dialog.widget.base.BaseDialog;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.alipay.Base64;
import com.calravex.cyvelor.entity.MineMessageEntity;
import com.calravex.cyvelor.entity.PushEntity;
import com.calravex.cyvelor.entity.RqMineMessageEntity;
import com.calravex.cyvelor.entity.dbEntity.DbMessage;
import com.calravex.cyvelor.helper.DbLitepalHelper;
import com.calravex.cyvelor.utils.PushGoUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushDialog extends BaseDialog<PushDialog> {
    private TextView tv_title;

    private TextView tv_context;

    /**
     * Null until setPushEntity runs; the go button and the response handler both dereference it.
     */
    PushEntity pushEntity;

    public PushDialog(Context context) {
        super(context);
        // Together with the next line, this leaves the two buttons as the only way to close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
    public void setPushEntity(PushEntity pushEntity){
        this.pushEntity=pushEntity;
        show();
        tv_title.setText(pushEntity.getTitle());
        tv_context.setText(pushEntity.getText());
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.activity_dialog, null);
        tv_title = inflate.findViewById(R.id.tv_title);
        tv_context = inflate.findViewById(R.id.tv_context);
        TextView dialog_shenlun_exam_out_ok = inflate.findViewById(R.id.dialog_shenlun_exam_out_ok);
        TextView dialog_shenlun_exam_out_cancel = inflate.findViewById(R.id.dialog_shenlun_exam_out_cancel);
        // The view with the "ok" id carries the cancel label and only dismisses. The view with the
        // "cancel" id carries the go-now label and runs the navigation below.
        dialog_shenlun_exam_out_ok.setText("取消");
        dialog_shenlun_exam_out_cancel.setText("立即前往");
        dialog_shenlun_exam_out_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        dialog_shenlun_exam_out_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pushDate = "";
                String pushTime = "";
                // With no stored messages, the date and time are sent empty.
                List<DbMessage> saveDate = getSaveDbDate();
                if (saveDate != null && saveDate.size() > 0) {
                    // The last element of the stored list supplies both cursor values, so both
                    // come from the same message.
                    pushDate = saveDate.get(saveDate.size() - 1).getPushDate();
                    pushTime = saveDate.get(saveDate.size() - 1).getPushTime();
                }
                // The request's result arrives through a callback. The activity launch and dismiss
                // below do not depend on it, and the callback still uses the pushEntity passed
                // here after the dialog is gone.
                getMineMessageNotificationData(pushEntity,pushDate,pushTime,20);
                PushGoUtil.doStartActivity(pushEntity,mContext);
                dismiss();
            }
        });
        return inflate;
    }

    private List<DbMessage> getSaveDbDate(){
        List<DbMessage> dbMessages = DbLitepalHelper.getInstance().findAllList(DbMessage.class);
        return dbMessages;
    }

    public  void getMineMessageNotificationData(PushEntity pushEntity,String pushDate,String pushTime,int pageSize) {
        HttpUtil util = new HttpUtil();
        RqMineMessageEntity rqMineMessageEntity = new RqMineMessageEntity();
        rqMineMessageEntity.setPageSize(pageSize);
        rqMineMessageEntity.setPushDate(pushDate);
        rqMineMessageEntity.setPushTime(pushTime);
        String rqMineMessageJson = JsonMananger.beanToJson(rqMineMessageEntity);
        Map<String, String> map2 = new HashMap<>();
        // The request JSON is sent as bytes in the platform default charset, Base64-encoded into
        // the single form field encryptJson.
        map2.put("encryptJson", Base64.encode(rqMineMessageJson.getBytes()));

        util.doPost("https://app-server.example/app/v2/msg/massMessage/list", map2, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                MineMessageEntity mineMessageEntity = JsonMananger.jsonToBean(json, MineMessageEntity.class);
                if (mineMessageEntity != null && mineMessageEntity.getResult() != null &&
                        mineMessageEntity.getResult().size() >= 0) {
                    List<DbMessage> result = mineMessageEntity.getResult();
                    for(DbMessage item:result){
                        // mark the message that was just opened as read
                        if(pushEntity.getSysId().equals(item.getSysId())){
                            item.setReadState("01");
                            DbLitepalHelper.getInstance().update(item,item.getId());
                        }
                    }
                    // Saves the whole returned page, including any item updated in the loop.
                    DbLitepalHelper.getInstance().saveAllList(result);

                }
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }
    @Override
    public void setUiBeforShow() {
        // Sets the dialog's width to 0.88 of the screen width before it appears.
        widthScale(0.88f);
    }
}
