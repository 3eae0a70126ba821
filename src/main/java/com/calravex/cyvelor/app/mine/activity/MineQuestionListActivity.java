/*
 * Shows a pull-to-refresh list of question entries, fetched page by page from the server, and
 * shows an entry's answer as a long toast when it is tapped. initView creates the shared list and
 * adapter and wires the SpringView listener, and getData then loads the first page. Every load
 * goes through getQuestionList. It sends a paging cursor and a page size, and on success it either
 * replaces the list (no cursor) or appends to it. It then refreshes the adapter and ends the
 * SpringView animation.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.mine.adapter.MineQuestionAdapter;
import com.calravex.cyvelor.entity.NextPageEntity;
import com.calravex.cyvelor.entity.QuestionListEntity;
import com.calravex.cyvelor.utils.ListViewAnimationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：常见问题
 */

public class MineQuestionListActivity extends BaseActivity {
    @BindView(R.id.iv_header_left)
    ImageView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
    @BindView(R.id.ll_header_kefu)
    LinearLayout llHeaderKefu;
    @BindView(R.id.lv_mine_question)
    ListView lvMineQuestion;
    @BindView(R.id.sp_view)
    SpringView spView;

    /**
     * Backing list shared with the adapter by reference. It is only assigned in initView and is
     * otherwise changed in place, so notifyDataSetChanged is enough to redraw the list.
     */
    private List<QuestionListEntity.ResultBean> mQResultBeanList;
    private MineQuestionAdapter mineQuestionAdapter;

    /**
     * Starts this screen from the given activity without passing any extras.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MineQuestionListActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_question;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        tvHeaderTitle.setText("常见问题");
        llHeaderKefu.setVisibility(View.GONE);
        llHeaderKefu.setVisibility(View.VISIBLE);
        ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //在线客服
        llHeaderKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showShortToast(MineQuestionListActivity.this, "初始化失败");
            }
        });
        //初始化
        mQResultBeanList = new ArrayList<>();
        mineQuestionAdapter = new MineQuestionAdapter(MineQuestionListActivity.this, mQResultBeanList);
        lvMineQuestion.setAdapter(mineQuestionAdapter);
        lvMineQuestion.setLayoutAnimation(ListViewAnimationUtil.alphaAnima());
        spView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down passes a null cursor, so the success handler clears the list and
                // reloads from the first page.
                getQuestionList(null, 20);
            }

            @Override
            public void onLoadmore() {
                // Paging uses the sysId of the last loaded item as the cursor; with 20 items
                // loaded, item 19's sysId asks for the next 20. With nothing loaded there is no
                // cursor, so the footer animation is just ended.
                if (mQResultBeanList != null && mQResultBeanList.size() != 0) {
                    String nextPage = mQResultBeanList.get(mQResultBeanList.size() - 1).getSysId();
                    getQuestionList(nextPage, 20);
                } else {
                    spView.onFinishFreshAndLoad();
                }
            }
        });
        //设置SpringView的Type
        spView.setType(SpringView.Type.FOLLOW);
        //添加头
        spView.setHeader(new DefaultHeader(this));
        //添加尾
        spView.setFooter(new DefaultFooter(this));
        lvMineQuestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header views, so position indexes mQResultBeanList directly.
                ToastUtil.showLongToast(MineQuestionListActivity.this, mQResultBeanList.get(position).getAnswer());
            }
        });
    }

    @Override
    public void getData() {
        // The first load uses a null cursor and a page size of 20, the same as a pull-down
        // refresh.
        getQuestionList(null, 20);
    }

    /**
     * nextPage is final because the callback reads it to choose between replacing and appending;
     * null or empty means the first page.
     */
    private void getQuestionList(final String nextPage, int pageSize) {
        mLoadingDialog.show(this);
        HttpUtil httpUtil = new HttpUtil();
        NextPageEntity nextPageEntity = new NextPageEntity();
        nextPageEntity.setNextPage(nextPage);
        nextPageEntity.setPageSize(pageSize);
        Map<String, String> cookies = new HashMap<>();
        // The paging bean is serialized to JSON, its default-charset bytes are Base64-encoded, and
        // the result goes under the key encryptJson in the map handed to doPost.
        cookies.put("encryptJson", Base64.encode(JsonMananger.beanToJson(nextPageEntity).getBytes()));
        httpUtil.doPost("https://www.exam-app.example/api/common/problem/List/", cookies, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                // Clearing only after a reply arrives keeps the old items on screen while a
                // refresh is in flight.
                if (TextUtils.isEmpty(nextPage)) {
                    mQResultBeanList.clear();
                }
                QuestionListEntity questionListEntity = JsonMananger.jsonToBean(json, QuestionListEntity.class);
                if (questionListEntity != null) {
                    // An empty page leaves the list as it is and only reports that there is
                    // nothing more. An unparsable reply (null bean) changes nothing, but still
                    // falls through to end the loading state.
                    if (questionListEntity.getResult().size() == 0) {
                        ToastUtil.showShortToast(MineQuestionListActivity.this, "暂无更多内容");
                    } else {
                        mQResultBeanList.addAll(questionListEntity.getResult());
                    }
                }
                mLoadingDialog.cancel();
                mineQuestionAdapter.notifyDataSetChanged();
                spView.onFinishFreshAndLoad();
            }

            @Override
            public void onFailed(Exception e) {
                // On failure the list is left untouched; only the dialog and the refresh or load
                // animation are ended.
                mLoadingDialog.cancel();
                spView.onFinishFreshAndLoad();
            }
        });
    }
}
