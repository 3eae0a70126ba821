/*
 * Shows a paged list of articles for one topic id, fetched from the server, and opens an article's
 * detail screen when an item is tapped. newInstance stores the id in the arguments, createFragment
 * reads it back, initView wires the list, adapter and pull-to-refresh container, and lazyLoadData
 * fires the first request. Every request goes through getRequestDatas, whose callback appends the
 * results to mList, the same list instance the adapter holds, and then redraws the list. Refresh
 * clears that list first, while load-more keeps it and sends the last item's id, date and time as
 * a cursor.
 */
package com.calravex.cyvelor.app.ariticle.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseLazyFragment;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.ariticle.adapter.HotTopicDetailAdapter;
import com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity;
import com.calravex.cyvelor.entity.HotTopicListDetailEntity;
import com.calravex.cyvelor.entity.RqHotTopicDetailEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotTopicFragment extends BaseLazyFragment {

    public static final String SYSID = "SysId";
    /**
     * Page size sent with every request, for the first page and later pages alike.
     */
    public static final int pageSize=20;
    @BindView(R.id.lv_discovery_hot_topic)
    ListView lvDiscoveryHotTopic;
    @BindView(R.id.sp_view)
    SpringView mSpView;
    private String mSysid;
    private HotTopicDetailAdapter mHotTopicDetailAdapter;
    /**
     * Shared by reference with the adapter, so adding to it and calling notifyDataSetChanged is
     * enough to update the list view.
     */
    private List<HotTopicListDetailEntity.ResultBean> mList=new ArrayList<>();

    /**
     * The id goes into the arguments Bundle because arguments survive re-creation of the fragment
     * and a plain field would not.
     */
    public static HotTopicFragment newInstance(String sysid){
        Bundle bundle = new Bundle();
        bundle.putString(SYSID, sysid);
        HotTopicFragment hotTopicFragment = new HotTopicFragment();
        hotTopicFragment.setArguments(bundle);
        return hotTopicFragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_hot_topic;
    }

    @Override
    public void createFragment(Bundle savedInstanceState) {
        // Arguments are absent if the fragment was built without newInstance; mSysid then stays
        // null and is sent as null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSysid = arguments.getString(SYSID);
        }
    }

    @Override
    public void initView() {
        mHotTopicDetailAdapter = new HotTopicDetailAdapter(mActivity,mList);
        lvDiscoveryHotTopic.setAdapter(mHotTopicDetailAdapter);

        // The item position indexes straight into mList, since no header rows are added to this
        // list view.
        lvDiscoveryHotTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //进入文章详情界面
                ArticleContentActivity.launch(mActivity,mList.get(i).getSysId());
            }
        });

        //springview的配置信息
        mSpView.setType(SpringView.Type.FOLLOW);
        mSpView.setHeader(new DefaultHeader(mActivity));
        mSpView.setFooter(new DefaultFooter(mActivity));
        mSpView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // With nothing loaded yet there is nothing to clear, so refresh requests the first
                // page directly.
                if (mList == null || mList.size()==0) {
                    getRequestDatas(mSysid, null,null, pageSize,null,null);
                    return;
                }
                // Cleared before the request so that the reply replaces the old items instead of
                // being appended after them.
                mList.clear();
                mHotTopicDetailAdapter.notifyDataSetChanged();
                getRequestDatas(mSysid, null,null, pageSize,null,null);
            }

            @Override
            public void onLoadmore() {
                if (mList==null || mList.size()<=0) {
                    mSpView.onFinishFreshAndLoad();
                    return;
                }
                // The cursor is the last loaded item: with 20 items shown, item 19's id, release
                // date and release time are sent so that the server returns the page after it.
                getRequestDatas(mSysid, null,mList.get(mList.size()-1).getSysId(), pageSize,mList.get(mList.size()-1).getReleaseDate(),mList.get(mList.size()-1).getReleaseTime());
            }
        });

    }
    @Override
    protected void lazyLoadData() {
        // First page: no cursor and no keywords.
        getRequestDatas(mSysid, null,null, pageSize,null,null);
    }

    /**
     * Serializes the request fields to JSON, Base64-encodes its bytes and posts the result as the
     * single form field encryptJson; null arguments go into the entity unchanged.
     */
    private void getRequestDatas(String sysId,String keywords,String nextPage,int pageSize,String releaseDate,String releaseTime) {
        mLoadingDialog.show(mActivity);
        HttpUtil httpUtil = new HttpUtil();
        RqHotTopicDetailEntity rqHotTopicDetailEntity = new RqHotTopicDetailEntity();
        rqHotTopicDetailEntity.setSysId(sysId);
        rqHotTopicDetailEntity.setKeywords(keywords);
        rqHotTopicDetailEntity.setNextPage(nextPage);
        rqHotTopicDetailEntity.setPageSize(pageSize);
        rqHotTopicDetailEntity.setReleaseDate(releaseDate);
        rqHotTopicDetailEntity.setReleaseTime(releaseTime);
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("encryptJson", Base64.encode(JsonMananger.beanToJson(rqHotTopicDetailEntity).getBytes()));
        httpUtil.doPost("https://www.app-host.example/api/v3/arti/type/detail/", paramMap, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                HotTopicListDetailEntity hotTopicListDetailEntity = JsonMananger.jsonToBean(json, HotTopicListDetailEntity.class);
                if (hotTopicListDetailEntity != null) {
                    //没有更多内容时给出提示
                    if (hotTopicListDetailEntity.getResult() != null && hotTopicListDetailEntity.getResult().size() == 0) {
                        ToastUtil.showShortToast(MyApplication.getContext(), "暂无更多内容");
                    } else {
                        List<HotTopicListDetailEntity.ResultBean> result = hotTopicListDetailEntity.getResult();
                        // A null result skips the append but still notifies the adapter.
                        if(mList!=null && result!=null){
                            mList.addAll(result);
                        }
                        if(mHotTopicDetailAdapter !=null){
                            mHotTopicDetailAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // These steps run whether or not parsing produced data, so any successful reply
                // dismisses the dialog and the pull indicator; mSpView is checked because
                // unbinding sets it to null.
                if(mLoadingDialog!=null){
                    mLoadingDialog.cancel();
                }
                if(mSpView!=null){
                    mSpView.onFinishFreshAndLoad();
                }
            }

            @Override
            public void onFailed(Exception e) {
                // The failure path cancels the loading dialog and ends the pull indicator.
                mLoadingDialog.cancel();
                if(mSpView!=null){
                    mSpView.onFinishFreshAndLoad();
                }
            }
        });

    }

    @Override
    public void getData() {

    }
}
