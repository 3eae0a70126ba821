/*
 * Shows a paged account-detail list for one type, which is passed in through newInstance. The
 * first load, pull-to-refresh and load-more all go through getAccountDetail. It posts a
 * Base64-encoded JSON PagerEntity as the "encryptJson" field, then appends the returned rows to
 * mData, the same list the adapter displays. Paging uses a cursor: the next request carries the
 * sysId of the last loaded row, and null asks for the first page. createFragment must run before
 * initView and getData, because both use the type it reads from the arguments.
 */
package com.calravex.cyvelor.app.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseFragment;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.DefaultGraphUtil;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.mine.adapter.MyAccountDetailAdapter;
import com.calravex.cyvelor.entity.AccountDetailEntity;
import com.calravex.cyvelor.entity.PagerEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员中心 > 账户详情
 *
 */
public class MineAccountFragment extends BaseFragment {
    /**
     * Argument key that newInstance writes and createFragment reads.
     */
    private static String KEY = "key";
    @BindView(R.id.lv_mine_accountDetail)
    RecyclerView lvMineAccountDetail; //账户列表
    @BindView(R.id.sp_view)
    SmartRefreshLayout spView;

    /**
     * Type sent with every request. It is read once from the arguments.
     */
    private String mAccountDetailType; //类型
    /**
     * This is the list instance the adapter is built with. Refresh clears it and replies append to
     * it, so it must not be reassigned.
     */
    private List<AccountDetailEntity.ResultBean> mData = new ArrayList<>();
    private MyAccountDetailAdapter myAccountDetailAdapter;
    /**
     * Used both as the requested size and as the last-page test: a reply with fewer than 20 rows
     * ends load-more.
     */
    public static final int pageSize =20;
    public static MineAccountFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(KEY, type);
        MineAccountFragment fragment = new MineAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void createFragment(Bundle savedInstanceState) {
        mAccountDetailType = getArguments().getString(KEY);
    }
    @Override
    public int bindLayout() {
        return R.layout.fragment_mine_accountdetail;
    }

    @Override
    public void initView() {
        myAccountDetailAdapter = new MyAccountDetailAdapter(mData);
        spView.setEnableLoadMore(true)
        .setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Cleared first so that the refreshed first page replaces the list instead of
                // being appended after the old rows.
                mData.clear();
                myAccountDetailAdapter.notifyDataSetChanged();
                getAccountDetail(null, pageSize, mAccountDetailType);

            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With nothing loaded there is no cursor, so load-more is closed instead of
                // sending a request.
                if (mData == null || mData.size() == 0) {
                    spView.finishLoadMoreWithNoMoreData();
                } else {
                    // Cursor is the sysId of the last row currently shown.
                    getAccountDetail(mData.get(mData.size() - 1).getSysId(), pageSize, mAccountDetailType);
                }

            }
        });

        ViewUtil.setRecycler(mActivity, lvMineAccountDetail);
        lvMineAccountDetail.setAdapter(myAccountDetailAdapter);
    }

    @Override
    public void getData() {
        getAccountDetail(null, pageSize, mAccountDetailType);

    }

    /**
     * A null nextPage requests the first page. pageSizes is final so the callback can compare the
     * reply size with it.
     */
    public void getAccountDetail(String nextPage, final int pageSizes, String typeName) {
        mLoadingDialog.show(mActivity);
        HttpUtil httpUtil = new HttpUtil();
        PagerEntity entity = new PagerEntity();
        entity.setNextPage(nextPage);
        entity.setPageSize(pageSizes);
        entity.setType(typeName);

        Map<String ,String> map = new HashMap<>();
        // Request body: the bean is turned into JSON, its default-charset bytes are
        // Base64-encoded, and the result is sent as the single form field.
        String encode = JsonMananger.beanToJson(entity);
        String encodeBase64 = Base64.encode(encode.getBytes());
        map.put("encryptJson",encodeBase64);

        String ip = "https://www.exam-app.example/app/v2/money/accountDetail/list";
        httpUtil.doPost(ip, map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                AccountDetailEntity entity = JsonMananger.jsonToBean(result, AccountDetailEntity.class);
                if (entity != null) {
                    List<AccountDetailEntity.ResultBean> result1 = entity.getResult();
                    if (mData != null && result1 != null) {
                        mData.addAll(result1);
                    }
                    if (myAccountDetailAdapter != null) {
                        myAccountDetailAdapter.notifyDataSetChanged();
                    }
                    // Example: with pageSizes 20, a reply of 7 rows closes load-more and shows the
                    // toast. A reply of exactly 20 keeps load-more open, and the next reply of 0
                    // rows then closes it. A null result list skips this check.
                    if (result1 != null && result1.size() < pageSizes) {
                        spView.finishLoadMoreWithNoMoreData();
                        ToastUtil.showShortToast(mActivity, "暂无更多内容");
                    }
                }
                // The dialog and refresh indicator are closed whether or not the reply parsed.
                if (mLoadingDialog != null) {
                    mLoadingDialog.cancel();
                }
                if (spView != null) {
                    ViewUtil.setSmartFinish(spView);
                }

                // The empty placeholder is attached only when the adapter still holds no rows
                // after the reply.
                if (myAccountDetailAdapter != null && myAccountDetailAdapter.getData().size() == 0) {
                    DefaultGraphUtil.MyAccount myAccount = new DefaultGraphUtil.MyAccount();
                    View emptyView = ViewUtil.getEmptyView(mActivity, myAccount);
                    myAccountDetailAdapter.setEmptyView(emptyView);
                }

            }

            @Override
            public void onFailed(Exception e) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.cancel();
                }
                if (spView != null) {
                    ViewUtil.setSmartFinish(spView);
                }
            }
        });
    }
}
