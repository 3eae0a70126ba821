/*
 * The user's essay practice records (练习记录), ten a page: pulling down reloads the
 * first page, pulling up asks for the records after the last one shown (lastId). A tap goes on
 * answering a record still being answered or revised, and opens any other only to be looked at:
 * a special question's record in SLSpecialActivity, a past paper's in SLZhenTiLastActivity (the
 * whole paper to go on answering it).
 */
package com.calravex.cyvelor.app.shenlun.record;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualatec.commonlibrary.utils.DefaultGraphUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialActivity;
import com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity;
import com.calravex.cyvelor.app.shenlun.bean.SLRecordListBean;
import com.calravex.cyvelor.app.shenlun.record.adapter.SLRecordListAdapter;
import com.calravex.cyvelor.base.BaseHttpBackActivity;
import com.calravex.cyvelor.zHttp.MyHttpUtil;

import java.util.ArrayList;
import java.util.List;

public class SLRecordListActivity extends BaseHttpBackActivity implements OnRefreshListener, OnLoadMoreListener {

    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout mSrlRecord;
    private final SLRecordListAdapter mAdapter = new SLRecordListAdapter();

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_shenlun_record_list;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        setTitleText("练习记录");
        mSrlRecord = findViewById(R.id.srl_shenlun_record);
        RecyclerView rvRecord = findViewById(R.id.rv_shenlun_record);
        ViewUtil.setRecycler(this, rvRecord);
        ViewUtil.setSmartRefresh(this, mSrlRecord);
        mSrlRecord.setOnRefreshListener(this);
        mSrlRecord.setOnLoadMoreListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                open(mAdapter.getData().get(position));
            }
        });
        rvRecord.setAdapter(mAdapter);
    }

    @Override
    public void getData() {
        getRecords(0);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getRecords(0);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        List<SLRecordListBean.ResultBean> data = mAdapter.getData();
        if (data.isEmpty()) {
            ViewUtil.setSmartFinish(mSrlRecord);
            return;
        }
        getRecords(data.get(data.size() - 1).getRecord());
    }

    /**
     * One page of records after lastId; 0 asks for the first page, which replaces the list.
     */
    private void getRecords(final long lastId) {
        String url = "https://api.exam.example/practice/api/sl/exam/respondence?lastId="
                + (lastId == 0 ? "" : String.valueOf(lastId)) + "&pageSize=" + PAGE_SIZE;
        new MyHttpUtil<SLRecordListBean>(url) {
            @Override
            public void onDataSuccess(SLRecordListBean bean) {
                List<SLRecordListBean.ResultBean> page = bean == null || bean.getResult() == null
                        ? new ArrayList<SLRecordListBean.ResultBean>() : bean.getResult();
                if (lastId == 0) {
                    mAdapter.setNewData(page);
                } else {
                    mAdapter.addData(page);
                }
                if (mAdapter.getData().isEmpty()) {
                    mAdapter.setEmptyView(ViewUtil.getEmptyView(SLRecordListActivity.this, new DefaultGraphUtil.MySubject()));
                }
                // A short page is the last one.
                if (page.size() < PAGE_SIZE) {
                    mSrlRecord.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onComplete(boolean isOk) {
                ViewUtil.setSmartFinish(mSrlRecord);
                if (!isOk) {
                    ToastUtil.showShortToast(SLRecordListActivity.this, "加载失败");
                }
            }
        }.doGet();
    }

    private void open(SLRecordListBean.ResultBean record) {
        // 1 answering and 4 to revise go on; 2 waiting and 3 corrected are only looked at.
        boolean goOn = record.getStatus() == 1 || record.getStatus() == 4;
        if (record.getRecordType() == 2) {
            if (goOn) {
                SLZhenTiLastActivity.launch(this, record.getPaperId(), 1);
            } else {
                SLZhenTiLastActivity.launchFromRecord(this, record.getRecord(), 1, true);
            }
        } else {
            SLSpecialActivity.launchRecord(this, record.getRecord(), !goOn);
        }
    }
}
