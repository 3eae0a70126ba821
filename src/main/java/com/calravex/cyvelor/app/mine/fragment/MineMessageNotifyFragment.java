/*
 * Shows the user's notification messages, which are kept in a local table through DbLitepalHelper
 * and topped up from a server list endpoint. Each fetch sends the push date and time of the last
 * stored row as a cursor. Any returned rows are saved to the table, then the whole table is reread
 * and shown newest first. Pull-to-refresh and every resume after the first repeat that fetch.
 * Tapping a row marks it read in the table and opens a screen chosen by the row's type code,
 * passing along its object id.
 */
package com.calravex.cyvelor.app.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseFragment;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.DefaultGraphUtil;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.alipay.Base64;
import com.calravex.cyvelor.app.ariticle.activity.DiscoverContentActivity;
import com.calravex.cyvelor.app.main.WebBannerActivity;
import com.calravex.cyvelor.app.mine.activity.XinKeActivity;
import com.calravex.cyvelor.app.mine.adapter.MyMessageNotifyAdapter;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialActivity;
import com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity;
import com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity;
import com.calravex.cyvelor.entity.MineMessageEntity;
import com.calravex.cyvelor.entity.RqMineMessageEntity;
import com.calravex.cyvelor.entity.dbEntity.DbMessage;
import com.calravex.cyvelor.helper.DbLitepalHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvelor.calravex.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.VCriterionActivity;
import cyvelor.calravex.com.xclibrary.mine.mvp.ui.activity.MyCommissionActivity;
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockListActivity;
import cyvelor.calravex.com.xclibrary.pintuan.mvp.ui.activity.PinTuanActivity;
import cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity.VipNewActivity;

public class MineMessageNotifyFragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.lv_mine_accountDetail)
    RecyclerView lvMineMessageNotification;
    @BindView(R.id.sp_view)
    SmartRefreshLayout spView;
    private MyMessageNotifyAdapter myMessageAdapter;


    /**
     * Stays false until the first onResume finishes, so that first resume does not fetch and every
     * later resume does.
     */
    private boolean isFirst;
    //阅读状态
    private static final String READ = "01";
    private static final String NOT_READ = "02";

    /**
     * Page size sent in every request this fragment makes.
     */
    public static final int pageSize = 20;//一次请求数量

    /**
     * Backing list shared with the adapter; showListView replaces its contents in place, so the
     * adapter always keeps the same reference.
     */
    private List<DbMessage> mList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.fragment_mine_message;
    }

    @Override
    public void createFragment(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        ViewUtil.setRecycler(mActivity, lvMineMessageNotification);
        ViewUtil.setSmartRefresh(mActivity, spView);
        // Only refresh is enabled; the whole stored table is shown at once, so there is no paging.
        spView.setEnableLoadMore(false);
        myMessageAdapter = new MyMessageNotifyAdapter(mList);
        lvMineMessageNotification.setAdapter(myMessageAdapter);
        myMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position past the end, for example a tap arriving just after
                // onRefresh has cleared mList.
                if (mList.size() > position) {
                    DbMessage item = mList.get(position);
                    // Only unread rows are written back, keyed by the row id, so tapping a row
                    // that is already read causes no database update.
                    if (NOT_READ.equals(item.getReadState())) {
                        item.setReadState(READ);
                        DbLitepalHelper.getInstance().update(item, item.getId());
                    }
                    doStartActivity(item);
                }
            }
        });
    }

    /**
     * The destination is chosen by the stored type string, and objectId carries a url, an article
     * id or a numeric id depending on that type. Types not listed here do nothing.
     */
    private void doStartActivity(DbMessage item) {
        switch (item.getType()) {
            case "01": {
                Intent intent = new Intent(mActivity, WebBannerActivity.class);
                intent.putExtra("title", item.getTitle());
                intent.putExtra("url", item.getObjectId());
                startActivity(intent);
                break;
            }
            case "02":
            case "06": {
                Intent intent = new Intent(mActivity, ArticleContentActivity.class);
                intent.putExtra("articleSysId", item.getObjectId());
                startActivity(intent);
                break;
            }
            case "03": {
                // For types "03", "04" and "10" objectId must hold a decimal number, or
                // Long.parseLong throws NumberFormatException.
                SLSpecialActivity.launchRecord(getActivity(), Long.parseLong(item.getObjectId()), false);
                break;
            }
            case "04": {
                SLZhenTiLastActivity.launch(getActivity(), Long.parseLong(item.getObjectId()), 1);
                break;
            }
            case "10": {
                SLZhenTiLastActivity.launchFromRecord(getActivity(), Long.parseLong(item.getObjectId()), 1, false);
                break;
            }
            case "05": {
                startActivity(new Intent(mActivity, VipNewActivity.class));
                break;
            }
            case "07": {
                Intent intent = new Intent(mActivity, DiscoverContentActivity.class);
                intent.putExtra("articleSysId", item.getObjectId());
                startActivity(intent);
                break;
            }
            case "11": {
                SLCourseActivity.Companion.launch(mActivity, item.getObjectId());
                break;
            }
            case "12": {
                VCriterionActivity.Companion.launch(getActivity());
                break;
            }
            case "13": {
                MyCommissionActivity.Companion.launch(getActivity());
                break;
            }
            case "14": {
                Intent intent = new Intent(mActivity, PinTuanActivity.class);
                intent.putExtra("xc_value", item.getObjectId());
                startActivity(intent);
                break;
            }
            case "15": {
                Intent intent = new Intent(mActivity, XinKeActivity.class);
                intent.putExtra("key_url", item.getObjectId());
                startActivity(intent);
                break;
            }
            case "20":
                XCMockListActivity.Companion.launch(mActivity);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume; later ones, such as returning from a message screen, fetch
        // rows newer than the stored cursor.
        if (isFirst) {
            List<DbMessage> list = getSaveDbDate();
            String pushDate = "";
            String pushTime = "";
            // With an empty table both cursor fields stay empty strings; otherwise the last row
            // returned by findAllList supplies them.
            if (list != null && list.size() > 0) {
                pushDate = list.get(list.size() - 1).getPushDate();
                pushTime = list.get(list.size() - 1).getPushTime();
            }
            getMineMessageNotificationData(null, pushDate, pushTime, pageSize);
        }
        isFirst = true;
    }

    @Override
    public void getData() {
        // Builds the same cursor as onResume from the last stored row and requests the first page.
        List<DbMessage> list = getSaveDbDate();
        String pushDate = "";
        String pushTime = "";
        if (list != null && list.size() > 0) {
            pushDate = list.get(list.size() - 1).getPushDate();
            pushTime = list.get(list.size() - 1).getPushTime();
        }
        getMineMessageNotificationData(null, pushDate, pushTime, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // The old rows are dropped before getData rebuilds the list from the table.
        mList.clear();
        myMessageAdapter.notifyDataSetChanged();
        getData();
    }

    private List<DbMessage> getSaveDbDate() {
        return DbLitepalHelper.getInstance().findAllList(DbMessage.class);
    }

    private void showListView(List<DbMessage> list) {
        // Reverses the caller's list in place, so a table read as [A, B, C] is shown as C, B, A,
        // with the last stored row on top.
        if (mList != null && list != null) {

            //翻转列表顺序，最后存入的记录显示在上面
            Collections.reverse(list);
            mList.clear();
            mList.addAll(list);
            // The empty view is installed only when there is nothing to show.
            if (mList.size() == 0 && myMessageAdapter != null) {
                myMessageAdapter.setEmptyView(ViewUtil.getEmptyView(mActivity, new DefaultGraphUtil.MyMsg()));
            }

            if (myMessageAdapter != null) {
                myMessageAdapter.notifyDataSetChanged();
            }
        }
    }


    public void getMineMessageNotificationData(String nextPage, String pushDate, String pushTime, int pageSize) {
        // The dialog opens here and is closed in both callbacks below.
        mLoadingDialog.show(mActivity);
        HttpUtil httpUtil = new HttpUtil();
        RqMineMessageEntity rqMineMessageEntity = new RqMineMessageEntity();
        rqMineMessageEntity.setNextPage(nextPage);
        rqMineMessageEntity.setPageSize(pageSize);
        rqMineMessageEntity.setPushDate(pushDate);
        rqMineMessageEntity.setPushTime(pushTime);
        Map<String, String> map = new HashMap<>();
        // The request bean is turned into JSON, its bytes are Base64-encoded, and the result is
        // sent as the single form field encryptJson.
        map.put("encryptJson", Base64.encode(JsonMananger.beanToJson(rqMineMessageEntity).getBytes()));
        httpUtil.doPost("https://app.example/app/v2/msg/massMessage/list", map, new JsonCallBack() {
            @Override
            public void onSuccess(String data) {
                MineMessageEntity mineMessageEntity = JsonMananger.jsonToBean(data, MineMessageEntity.class);
                if (mineMessageEntity != null) {
                    //未更新
                    if (mineMessageEntity.getResult() != null && mineMessageEntity.getResult().size() == 0) {
                        List<DbMessage> list = DbLitepalHelper.getInstance().findAllList(DbMessage.class);
                        showListView(list);
                    } else {//更新
                        //更新本地数据库
                        List<DbMessage> list1 = mineMessageEntity.getResult();
                        DbLitepalHelper.getInstance().saveAllList(list1);
                        List<DbMessage> list = getSaveDbDate();
                        for (DbMessage dbMessage : list) {
                            Log.d("tag", "onSuccess: " + dbMessage.getId());
                        }
                        showListView(list);
                    }
                }

                // The refresh indicator is finished in both callbacks; the spView check covers the
                // binding having been cleared before the response arrives.
                if (mLoadingDialog != null) {
                    mLoadingDialog.cancel();
                }
                if (spView != null) {
                    spView.finishRefresh();
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                if (spView != null) {
                    spView.finishRefresh();
                }
            }
        });
    }
}
