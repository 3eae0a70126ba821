/*
 * Shows a paged list of essay questions for one type id and lets the user filter it by area and
 * year. launch passes the type id and title through the intent. init sets up the list, the refresh
 * layout and the EventBus registration. getData, reFresh and loadMore all build the query from the
 * shared mParamsBean and write into mDataList, the list the adapter displays. A tap on an item
 * passes through a login-check aspect before it opens the detail screen and records clickPosition.
 * EventBus events later use that position to patch the item's status or urgent flag in place.
 */
package com.calravex.cyvelor.app.shenlun.SLSpracitice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.aspectj.CheckLoginAspect;
import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.utils.DefaultGraphUtil;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.qualatec.commonlibrary.widget.PayEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.adapter.SLPracticeListAdapter;
import com.calravex.cyvelor.app.shenlun.bean.SLListPapersParamBean;
import com.calravex.cyvelor.app.shenlun.bean.SLPracticeListBean;
import com.calravex.cyvelor.app.shenlun.event.AdapterClickEvent;
import com.calravex.cyvelor.app.shenlun.event.ListUpdateEvent;
import com.calravex.cyvelor.dratezo.base.ui.JActivity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.Nullable;

import razerdp.basepopup.BasePopupWindow;

import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiP2AEvent;
import cyvelor.calravex.com.xclibrary.zhenti.mvp.presenter.XCZhenTiPresenter;
import cyvelor.calravex.com.xclibrary.zhenti.pop.XCZhenTiPop;

import dratezo.com.jlibrary.call.JCallBack;

public class SLSpecialListActivity extends JActivity<XCZhenTiPresenter> implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Intent extra keys. launch writes them and init reads them back.
     */
    private static String SHENLUN_PAPERLIST_TYPEID = "SHENLUN_PAPERLIST_TYPEID";
    private static String SHENLUN_PAPERLIST_TITLE = "SHENLUN_PAPERLIST_TITLE";

    @BindView(R.id.sp_shenlun_special_list_view)
    SmartRefreshLayout spView;
    @BindView(R.id.fl_common_back)
    FrameLayout ivHeaderLeft;
    @BindView(R.id.shenlun_special_list_lv)
    RecyclerView lv;

    /**
     * Query state shared by every request. Filter changes and loadMore's lastId stay in it until
     * they are overwritten. getData and reFresh reset the cursor to ask for the first page.
     */
    SLListPapersParamBean mParamsBean = new SLListPapersParamBean();
    private Byte realPaperType = 1;
    /**
     * The adapter gets this same list instance, so requests change it in place and then call
     * notifyDataSetChanged. They never replace the list.
     */
    List<SLPracticeListBean.ResultBean> mDataList = new ArrayList<SLPracticeListBean.ResultBean>();
    HttpUtil httpUtil = new HttpUtil();
    SLPracticeListBean mBean;
    SLPracticeListAdapter adapter;
    String typeId = "";
    String title = "";
    /**
     * Index of the item tapped most recently. ListUpdateEvent and AdapterClickEvent (-99) use it
     * to find the item to patch.
     */
    int clickPosition = 0;

    /**
     * Set by AdapterClickEvent and cleared on every resume. While it is true, a PayEvent marks
     * toQuickPosition as urgent.
     */
    private boolean toQuick = false;
    private int toQuickPosition = -1;
    @BindView(R.id.viewTitle)
    View viewTitle;
    private ArrayList<String> areaList = new ArrayList<>();
    private ArrayList<String> yearList = new ArrayList<String>();
    private String area = "";
    private String year = "";

    /**
     * Set when a load-more page comes back empty. onLoadMore then stops the footer instead of
     * sending another request.
     */
    private boolean isLoadAll;

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag here means a PayEvent that arrives after the screen resumes changes
        // nothing, unless a new AdapterClickEvent sets the flag again.
        toQuick = false;
    }

    public static void launch(Activity activity, String typeId, String title) {
        Intent intent = new Intent(activity, SLSpecialListActivity.class);
        intent.putExtra(SHENLUN_PAPERLIST_TYPEID, typeId);
        intent.putExtra(SHENLUN_PAPERLIST_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    public void init(@Nullable Bundle intentBundle) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter popup opens only after the area list has been fetched. Until then, a
                // title tap calls getData, which also asks the presenter for areas and years.
                if (areaList.size() > 0 && yearList.size() >= 0) {
                    // The arrow icon points up while the popup is open. The dismiss listener turns
                    // it back down.
                    setCommonTitle(null, "", "", R.mipmap.xc_icon_arrow_up_black);
                    XCZhenTiPop popup = new XCZhenTiPop(SLSpecialListActivity.this, areaList, yearList, area, year);
                    popup.showPopupWindow(viewTitle);
                    popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setCommonTitle(null, "", "", R.mipmap.xc_icon_arrow_down_black);
                        }
                    });
                } else {
                    getData();
                }
            }
        };


        typeId = getIntent().getStringExtra(SHENLUN_PAPERLIST_TYPEID);

        title = getIntent().getStringExtra(SHENLUN_PAPERLIST_TITLE);
        setCommonTitle(onClickListener, title, "筛选", R.mipmap.xc_icon_arrow_down_black);
        // Setup stops here without an adapter or event subscriptions, so the screen shows only the
        // title.
        if (typeId.equals("")) {
            ToastUtil.showShortToast(this, "未取得类型ID");
            return;
        }
        initListener();
        ViewUtil.setRecycler(this, lv);
        ViewUtil.setSmartRefresh(this, spView);
        spView.setOnRefreshListener(this);
        spView.setOnLoadMoreListener(this);
        spView.setEnableLoadMore(true);


        initAdapter(mDataList);
        // Registration comes last, after the adapter exists, because the event handlers call
        // adapter.notifyDataSetChanged.
        EventBus.getDefault().register(this);


    }

    private static JoinPoint.StaticPart onLvItemClickJoinPoint;

    static {
        // The join-point descriptor is built once, when the class loads, before any item click can
        // use it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SLSpecialListActivity.java", SLSpecialListActivity.class);
        // A static descriptor of onLvItemClick(int). Each call reuses it to build its JoinPoint.
        onLvItemClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onLvItemClick", "com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialListActivity", "int", "position", "", "void"), 154);
    }

    // Routed through CheckLoginAspect, which runs the body only after the login check.
    @CheckLogin
    private void onLvItemClick(int position) {
        try {
            // The JoinPoint carries this activity and the boxed position, so the aspect can
            // inspect the call.
            JoinPoint joinPoint = Factory.makeJP(onLvItemClickJoinPoint, (Object) this, this, Conversions.intObject(position));
            CheckLoginAspect aspect = org.aspectj.lang.Aspects.aspectOf(CheckLoginAspect.class);
            // The array order must be activity, boxed position, join point. LvItemClickClosure.run
            // reads them back by these indices.
            Object[] closureState = new Object[]{this, Conversions.intObject(position), joinPoint};
            aspect.weaveJoinPoint((new LvItemClickClosure(closureState)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow lets any Throwable from the aspect, checked or not, propagate unchanged
            // without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    static final void onLvItemClickBody(SLSpecialListActivity activity, int position, JoinPoint joinPoint) {
        // The position is recorded before the list is read. Later ListUpdateEvent and
        // AdapterClickEvent handlers depend on it even if no screen opens.
        activity.clickPosition = position;
        if (activity.mDataList != null && activity.mDataList.size() > 0) {
            // Every status branch opens SLSpecialActivity with the same arguments: the item's
            // essay question id and the list title.
            if(activity.mDataList.get(position).getStatus().byteValue() == 1||activity.mDataList.get(position).getStatus().byteValue() == 4){
                SLSpecialActivity.launch(activity, activity.mDataList.get(position).getEssayQuestionId(),activity.title);
            }else if(activity.mDataList.get(position).getStatus().byteValue() == 2){
                SLSpecialActivity.launch(activity, activity.mDataList.get(position).getEssayQuestionId(),activity.title);
            }else if(activity.mDataList.get(position).getStatus().byteValue() == 3){
                SLSpecialActivity.launch(activity, activity.mDataList.get(position).getEssayQuestionId(),activity.title);
            }else{
                SLSpecialActivity.launch(activity, activity.mDataList.get(position).getEssayQuestionId(),activity.title);
            }

        }

    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // declared return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

    private void initListener() {
        ivHeaderLeft.setOnClickListener(this);
    }


    @Subscribe
    public void onSelectTypeThread(XCZhenTiP2AEvent event) {
        area = event.getArea();
        year = event.getYear();
        // Choosing "全部" clears that filter by sending an empty value. Any other choice is sent as
        // is. reFresh then reloads the list from the first page.
        if (area.equals("全部")) {
            mParamsBean.setArea("");
        } else {
            mParamsBean.setArea(area);
        }
        if (year.equals("全部")) {
            mParamsBean.setYear("");
        } else {
            mParamsBean.setYear(year);
        }
        reFresh();
    }

    @Override
    public void getData() {
        showLoading();
        // Example: typeId "7" with lastId "42" gives
        // "7/essayQuestions?lastId=42&area=…&year=…&pageSize=10".
        mParamsBean.setLastId("");
        String url = beanToString(mParamsBean);
        // Each request passes this activity as its first argument. onDestroy passes the same
        // object to httpUtil.cancel.
        httpUtil.doGet(this, "https://api.exam.example/practice/api/sl/exam/" + url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("hello", result);
                hideLoading();
                mBean = JSON.parseObject(result, SLPracticeListBean.class);
                // getData asks for the first page, so like reFresh it replaces the contents.
                mDataList.clear();
                mDataList.addAll(mBean.getResult());
                isLoadAll = false;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailed(Exception e) {
                hideLoading();
            }
        }, "gk132");


        // Areas and years are fetched only while their lists are empty, so after the first success
        // later calls skip them. The popup check in init waits for areaList to fill.
        if (areaList.size() <= 0) {
            getMPresenter().getAreas(new JCallBack() {
                @Override
                public void baseCall(Object s) {
                    areaList.addAll((ArrayList<String>) s);
                }
            });

        }
        if (yearList.size() <= 0) {
            getMPresenter().getYears(new JCallBack() {
                @Override
                public void baseCall(Object s) {
                    yearList.addAll((ArrayList<String>) s);
                }
            });

        }


    }

    public void reFresh() {
        // Resetting the cursor asks for the first page. The area and year filters already in
        // mParamsBean are kept.
        mParamsBean.setLastId("");
        String url = beanToString(mParamsBean);
        httpUtil.doGet(this, "https://api.exam.example/practice/api/sl/exam/" + url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                // The refresh animation is stopped on success and on failure, so a failed request
                // does not leave the spinner running.
                ViewUtil.setSmartFinish(spView);
                Log.e("hello", result);


                mBean = JSON.parseObject(result, SLPracticeListBean.class);

                mDataList.clear();
                mDataList.addAll(mBean.getResult());
                isLoadAll = false;
                adapter.notifyDataSetChanged();
                // The empty view appears only when a refresh returns no items.
                if (mDataList.size() == 0) {
                    adapter.setEmptyView(ViewUtil.getEmptyView(BaseApplication.getContext(), new DefaultGraphUtil.MyScreen()));
                }
            }

            @Override
            public void onFailed(Exception e) {
                ViewUtil.setSmartFinish(spView);
            }
        }, "gk132");
    }


    public void loadMore(long lastId) {
        // The cursor is the last loaded item's essay question id, which onLoadMore passes in.
        // Example: a last item with id 42 asks for the next 10 after 42.
        mParamsBean.setLastId(String.valueOf(lastId));
        String url = beanToString(mParamsBean);

        httpUtil.doGet(this, "https://api.exam.example/practice/api/sl/exam/" + url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.setSmartFinish(spView);
                Log.e("hello", result);


                mBean = JSON.parseObject(result, SLPracticeListBean.class);
                // An empty page marks the list as complete. A later non-empty load-more page or a
                // successful refresh sets isLoadAll back to false.
                if (mBean.getResult().size() == 0) {
                    isLoadAll = true;
                    ToastUtil.showShortToast(SLSpecialListActivity.this, "无更多内容");
                } else {
                    isLoadAll = false;
                    mDataList.addAll(mBean.getResult());
                    adapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onFailed(Exception e) {
                // This failure callback checks whether the layout is still bound before stopping
                // it.
                if (spView != null) {
                    ViewUtil.setSmartFinish(spView);
                }
            }
        }, "gk132");
    }

    private void initAdapter(List<SLPracticeListBean.ResultBean> list) {
        adapter = new SLPracticeListAdapter(list);
        // Taps go through onLvItemClick, and from there through the login aspect, rather than
        // straight to the navigation code.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SLSpecialListActivity.this.onLvItemClick(position);
            }
        });
        lv.setAdapter(adapter);
    }

    public String beanToString(SLListPapersParamBean bean) {
        String params = typeId + "/essayQuestions";
        // With a null bean only "typeId/essayQuestions" is returned, with no query string. The
        // page size is always 10.
        if (bean != null) {
            params += ("?lastId=" + bean.getLastId()
                    + "&area=" + bean.getArea()
                    + "&year=" + bean.getYear()
                    + "&pageSize=" + 10);
        }
        return params;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_common_back:
                finish();
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_shenlun_special_list;
    }

    @Override
    public XCZhenTiPresenter obtainPresenter() {
        // Provides the XCZhenTiPresenter that getData uses to fetch the area and year lists.
        return new XCZhenTiPresenter(ArtUtils.obtainAppComponentFromContext(this), null, this);
    }

    @Subscribe
    public void upDateListStatus(ListUpdateEvent event) {
        // The size check skips the update when the list has been refreshed to fewer items than
        // clickPosition.
        if (mDataList.size() > clickPosition) {
            mDataList.get(clickPosition).setStatus(event.getStatus());
            // A record id of 0 and a type of 0 mean "leave unchanged". Only the status is always
            // overwritten.
            if (event.getRecordId() != 0) {
                mDataList.get(clickPosition).setEssayQuestionRecordId(event.getRecordId());
            }
            if (event.getType() != 0) {
                mDataList.get(clickPosition).setSmallOrLargeEssay(event.getType());
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroy() {
        // Unregistering first stops events from reaching the handlers while the activity is torn
        // down. Cancelling stops callbacks that would touch released views.
        EventBus.getDefault().unregister(this);
        httpUtil.cancel(this);
        super.onDestroy();
    }

    @Subscribe
    public void formQuick(PayEvent event) {//已经支付完修改界面
        if (toQuick) {
            // toQuickPosition is not checked against the list size here. It comes straight from
            // the last AdapterClickEvent.
            mDataList.get(toQuickPosition).setUrgentStatus(1);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void formAdapterClick(AdapterClickEvent event) {
        toQuick = event.isFlag();
        toQuickPosition = event.getPosition();
        // A position of -99 means "the item last tapped", so the click position is used instead.
        if (toQuickPosition == -99) {
            toQuickPosition = clickPosition;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (isLoadAll) {
            spView.finishLoadMoreWithNoMoreData();
        } else {
            // With no items there is no last id to page from, so nothing is requested and the
            // footer is finished.
            if (mDataList == null || mDataList.size() == 0) {
                spView.finishLoadMore();
                return;
            }
            loadMore(mDataList.get(mDataList.size() - 1).getEssayQuestionId());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reFresh();
    }
}
