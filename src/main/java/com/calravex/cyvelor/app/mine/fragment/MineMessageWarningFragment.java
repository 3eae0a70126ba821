/*
 * Shows the user's messages in a pull-to-refresh RecyclerView, fetched from the server page by
 * page, and opens a screen chosen by each message's type when it is tapped. The first page loads
 * lazily with no cursor. Each later page passes the sysId of the last message held, and the
 * results are appended to mList, the same list the adapter was built on. Tapping an item first
 * reports it as read if its state is NOT_READ, then launches the matching activity. A page shorter
 * than pageSize ends load-more.
 */
package com.calravex.cyvelor.app.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseLazyFragment;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.DefaultGraphUtil;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.alipay.Base64;
import com.calravex.cyvelor.app.ariticle.activity.DiscoverContentActivity;
import com.calravex.cyvelor.app.main.WebBannerActivity;
import com.calravex.cyvelor.app.mine.activity.MineCommentDetailActivity;
import com.calravex.cyvelor.app.mine.activity.XinKeActivity;
import com.calravex.cyvelor.app.mine.adapter.MyMessageWarningAdapter;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialActivity;
import com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity;
import com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity;
import com.calravex.cyvelor.entity.MineMessageEntity;
import com.calravex.cyvelor.entity.RqMineMessageEntity;
import com.calravex.cyvelor.entity.dbEntity.DbMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvelor.calravex.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.VCriterionActivity;
import cyvelor.calravex.com.xclibrary.mine.mvp.ui.activity.MyCommissionActivity;
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockListActivity;
import cyvelor.calravex.com.xclibrary.pintuan.mvp.ui.activity.PinTuanActivity;
import cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity.VipNewActivity;

public class MineMessageWarningFragment extends BaseLazyFragment implements OnRefreshListener,OnLoadMoreListener {

    /**
     * Page length sent with every list request, and the threshold for spotting the last page: a
     * reply with fewer items, say 12 of 20, stops load-more.
     */
    public static final int pageSize = 20;
    private boolean isLoadAll;//是否是 最后一页
    private static final String READ = "01";
    /**
     * Read-state code compared with getReadState(); only messages carrying this value trigger the
     * server read call.
     */
    private static final String NOT_READ = "02";
    @BindView(R.id.lv_mine_accountDetail)
    RecyclerView lvMineMessageWarning;
    @BindView(R.id.sp_view)
    SmartRefreshLayout spView;

    /**
     * The adapter is constructed on this same list, so pages are added to it in place and then
     * followed by notifyDataSetChanged.
     */
    private List<DbMessage> mList = new ArrayList<>();
    private MyMessageWarningAdapter myMessageAdapter;

    @Override
    public void createFragment(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        ViewUtil.setSmartRefresh(mActivity,spView);
        ViewUtil.setRecycler(mActivity,lvMineMessageWarning);
        spView.setEnableLoadMore(true);
        spView.setOnLoadMoreListener(this);
        spView.setOnRefreshListener(this);

        myMessageAdapter = new MyMessageWarningAdapter(mList);
        lvMineMessageWarning.setAdapter(myMessageAdapter);

        myMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions past the end of mList so that get() cannot throw
                // IndexOutOfBoundsException.
                if(mList.size()>position){
                    // The read request is sent without waiting for its reply, so navigation
                    // happens at once and the local item's read state is not changed here.
                    doToRead(mList.get(position));
                    doStartActivity(mList.get(position));//跳转

                }
            }
        });
    }

    /**
     * Sends the read request only when the state equals NOT_READ; a null message or any other
     * state does nothing.
     */
    private void doToRead(DbMessage dbMessage) {
        if(dbMessage==null){
            return;
        }
        if(NOT_READ.equals(dbMessage.getReadState())){
            messageWarningtoRead(dbMessage.getSysId());
        }
    }

    @Override
    protected void lazyLoadData() {
        // First page: nextPage is null, so no cursor is sent.
        getAccountDetail(null,pageSize);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_mine_message;
    }



    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The sysId of the last loaded message is the cursor for the next page; with an empty list
        // there is no cursor, so nothing is requested.
        if(mList!=null&&mList.size()>0){
            getAccountDetail(mList.get(mList.size()-1).getSysId(),pageSize);
        }else{
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //是否还有更多
        if(!isLoadAll&&mList!=null){
            // Clearing before reloading from the first page makes the reply replace the list
            // rather than extend it; when isLoadAll is set, the refresh is ended and the
            // no-more-data state is set.
            mList.clear();
            myMessageAdapter.notifyDataSetChanged();
            getAccountDetail(null,pageSize);
        }else{
            refreshLayout.finishRefresh();
            spView.finishLoadMoreWithNoMoreData();
        }
    }

    private void doStartActivity(DbMessage dbMessage) {
        // Dispatches on the type code; objectId is used as the "url" extra, an article id, a
        // numeric record id or a plain string value, or is ignored. Codes with no case do nothing
        // beyond the read call.
        switch (dbMessage.getType()){
            case "01":
                Intent intent01 = new Intent(mActivity, WebBannerActivity.class);
                intent01.putExtra("title",dbMessage.getTitle());
                intent01.putExtra("url",dbMessage.getObjectId());
                startActivity(intent01);
                break;
            case "02":
                Intent intent02 = new Intent(mActivity, ArticleContentActivity.class);
                intent02.putExtra("articleSysId",dbMessage.getObjectId());
                startActivity(intent02);
                break;
            case "03":
                // Here and in cases 04 and 10, objectId must parse as a long; non-numeric text
                // throws NumberFormatException on the click.
                SLSpecialActivity.launchRecord(getActivity(),
                        Long.parseLong(dbMessage.getObjectId()),false);
                break;
            case "04":
                SLZhenTiLastActivity.launch(getActivity(),Long.parseLong(
                        dbMessage.getObjectId()),1);
                break;
            case "05":
                startActivity(new Intent(mActivity, VipNewActivity.class));
                break;
            case "06"://和发现不一样
                Intent intent06 = new Intent(mActivity, ArticleContentActivity.class);
                intent06.putExtra("articleSysId",dbMessage.getObjectId());
                startActivity(intent06);
                break;
            case "07":
                Intent intent07 = new Intent(mActivity, DiscoverContentActivity.class);
                intent07.putExtra("articleSysId",dbMessage.getObjectId());
                startActivity(intent07);
                break;
            case "08":
            // Both 08 and 09 open the comment detail keyed by the message's own sysId, not its
            // objectId.
            case "09":
                MineCommentDetailActivity.launch(mActivity,dbMessage.getSysId());
                break;
            case "10":
                SLZhenTiLastActivity.launchFromRecord(getActivity(),Long.parseLong(
                        dbMessage.getObjectId()),1,false);
                break;
            case "11":
                SLCourseActivity.Companion.launch(mActivity,dbMessage.getObjectId());
                break;
            case "12":
                VCriterionActivity.Companion.launch(getActivity());
                break;
            case "13":
                MyCommissionActivity.Companion.launch(getActivity());
                break;
            case "14":
                //进入拼团;
                Intent intent14 = new Intent(mActivity, PinTuanActivity.class);
                intent14.putExtra("xc_value",dbMessage.getObjectId());
                startActivity(intent14);
                break;
            case "15":
                Intent intent15 = new Intent(mActivity, XinKeActivity.class);
                intent15.putExtra("key_url",dbMessage.getObjectId());
                startActivity(intent15);
                break;
            case "20":
                XCMockListActivity.Companion.launch(mActivity);//模拟题
                break;
        }
    }

    /**
     * Requests one page and appends it to mList. The cursor (null for the first page) and page
     * length go into a request entity, which is serialized to JSON, Base64-encoded and posted as
     * the single form field encryptJson. The loading dialog is shown first and is cancelled in
     * both callbacks.
     */
    public void getAccountDetail(String nextPage,int pageSize){
        mLoadingDialog.show(mActivity);

        HttpUtil httpUtil = new HttpUtil();
        RqMineMessageEntity rqMineMessageEntity = new RqMineMessageEntity();
        rqMineMessageEntity.setNextPage(nextPage);
        rqMineMessageEntity.setPageSize(pageSize);
        Map<String,String> mapParam = new HashMap<>();
        mapParam.put("encryptJson", Base64.encode(JsonMananger.beanToJson(rqMineMessageEntity).getBytes()));
        httpUtil.doPost("https://www.exam-app.example/app/v2/msg/userMessage/list",mapParam,new JsonCallBack(){
            @Override
            public void onSuccess(String response) {
                // The refresh or load-more animation is ended first, so it stops even when parsing
                // yields null.
                ViewUtil.setSmartFinish(spView);
                MineMessageEntity myMessage = JsonMananger.jsonToBean(response,MineMessageEntity.class);
                if(myMessage!=null ){
                    // Fewer items than requested marks the last page: 20 returned keeps load-more
                    // on, while 7 returned ends it.
                    if(myMessage.getResult()!=null&&myMessage.getResult().size()<pageSize){
                        spView.finishLoadMoreWithNoMoreData();
                    }
                    // An empty page only shows a toast and leaves mList untouched; otherwise the
                    // page is appended, so a refresh relies on mList having been cleared
                    // beforehand.
                    if(myMessage.getResult()!=null&&myMessage.getResult().size()==0){
                        ToastUtil.showShortToast(MyApplication.getContext(),"暂无更多内容");
                    }else{
                        List<DbMessage> msgList = myMessage.getResult();
                        if(mList!=null&&msgList!=null){
                            mList.addAll(msgList);//分页
                        }
                        if(myMessageAdapter!=null){
                            myMessageAdapter.notifyDataSetChanged();
                        }
                    }
                }
                if(mLoadingDialog!=null){
                    mLoadingDialog.cancel();
                }
                // When the adapter has no data after the reply, the empty-state view is shown
                // instead of a blank list.
                if(myMessageAdapter!=null && myMessageAdapter.getData().size()==0) {
                    myMessageAdapter.setEmptyView(ViewUtil.getEmptyView(mActivity,new DefaultGraphUtil.MyMsg()));
                }

            }

            @Override
            public void onFailed(Exception error) {
                // On failure nothing is appended; only the dialog and the refresh animation are
                // ended.
                mLoadingDialog.cancel();
                ViewUtil.setSmartFinish(spView);
            }
        });
    }

    /**
     * Marks one message as read by appending its sysId to the request path. Both callbacks are
     * empty, so the outcome is ignored and the list is not reloaded.
     */
    public void messageWarningtoRead(String sysId){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.doGet("https://www.exam-app.example/app/v2/msg/userMessage/toRead/"+sysId,new JsonCallBack(){

            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailed(Exception error) {

            }
        });
    }

}
