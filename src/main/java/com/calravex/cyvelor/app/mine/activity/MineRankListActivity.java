/*
 * Shows a leaderboard: a list header with the current user's avatar, name, average score, today's
 * rank and rank change, above a pull-to-refresh list of ranked entries loaded page by page.
 * initView inflates the header, attaches it to the ListView and wires the SpringView listener.
 * getData then starts two independent requests: getMyRank fills the header and getRankList loads
 * the first page. Meanwhile the header shows cached user info until getMyRank's reply overwrites
 * it. Only getMyRank shows the loading dialog.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.common.UserDataUtil;
import com.qualatec.commonlibrary.common.UserEntity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ImageUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.qualatec.commonlibrary.widget.CountNumberView;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.mine.adapter.MineRankListAdapter;
import com.calravex.cyvelor.entity.MyRankEntity;
import com.calravex.cyvelor.entity.NextPageEntity;
import com.calravex.cyvelor.entity.RankListEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：用户排行榜
 */

public class MineRankListActivity extends BaseActivity {

    @BindView(R.id.iv_header_left)
    ImageView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
    @BindView(R.id.ll_header_kefu)
    LinearLayout llHeaderKefu;
    @BindView(R.id.lv_mine_rankList)
    ListView lvMineRankList;
    @BindView(R.id.sp_view)
    SpringView spView;

    private List<RankListEntity.ResultBean> mRankDataList;
    private MineRankListAdapter mineRankListAdapter;
    /**
     * Header inflated in initView; its child views are kept in the fields below so the network
     * callbacks can update them.
     */
    private View mRankListHeader;

    ImageView iv_rank_userHead;//头像
    TextView tv_rank_userName;//昵称
    CountNumberView tv_rank_userScore;//用户答题平均得分
    CountNumberView tv_rank_num;//用户排名
    TextView tv_rank_state;//排名上升下降文字
    CountNumberView tv_rank_state_num;//排名上升下降  变化数
    TextView tv_rank_state_ming;//排名 名


    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MineRankListActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_rank;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        tvHeaderTitle.setText("排行榜");
        llHeaderKefu.setVisibility(View.GONE);
        ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //设置SpringView的Type
        spView.setType(SpringView.Type.FOLLOW);
        //添加头
        spView.setHeader(new DefaultHeader(this));
        //添加尾
        spView.setFooter(new DefaultFooter(this));

        //初始化头部
        mRankListHeader = View.inflate(MineRankListActivity.this, R.layout.header_listview_rank, null);
        // addHeaderView runs before setAdapter, an order that older ListView versions require. The
        // header also shifts list positions by one.
        if (mRankListHeader != null) {
            lvMineRankList.addHeaderView(mRankListHeader);
            iv_rank_userHead = (ImageView) mRankListHeader.findViewById(R.id.iv_rank_userHead);
            tv_rank_userName = (TextView) mRankListHeader.findViewById(R.id.tv_rank_userName);
            tv_rank_userScore = (CountNumberView) mRankListHeader.findViewById(R.id.tv_rank_userScore);
            tv_rank_num = (CountNumberView) mRankListHeader.findViewById(R.id.tv_rank_num);
            tv_rank_state = (TextView) mRankListHeader.findViewById(R.id.tv_rank_state);
            tv_rank_state_num = (CountNumberView) mRankListHeader.findViewById(R.id.tv_rank_state_num);
            tv_rank_state_ming = (TextView) mRankListHeader.findViewById(R.id.tv_rank_state_ming);
            iv_rank_userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MineInforActivity.launch(MineRankListActivity.this);
                }
            });
        }
        //初始化数据
        mRankDataList = new ArrayList<>();
        // The adapter shares mRankDataList by reference, so the callbacks only change it in place
        // and call notifyDataSetChanged.
        mineRankListAdapter = new MineRankListAdapter(MineRankListActivity.this, mRankDataList);
        lvMineRankList.setAdapter(mineRankListAdapter);

        //listView加载数据监听
        spView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down sends no cursor, so the reply replaces the whole list.
                getRankList(null, 20);
            }

            @Override
            public void onLoadmore() {
                if (mRankDataList != null && mRankDataList.size() != 0) {
                    // The cursor is the last loaded entry's sysId turned into a string. With an
                    // empty list there is nothing to page from, so the footer is simply closed.
                    String userId = String.valueOf(mRankDataList.get(mRankDataList.size() - 1).getSysId());//取“sysId”
                    getRankList(userId, 20);
                } else
                    spView.onFinishFreshAndLoad();
            }
        });

    }

    @Override
    public void getData() {
        // The two requests run independently and may finish in either order. The lines below fill
        // name and avatar from cached user info right away, and a later getMyRank success replaces
        // them.
        getMyRank();
        getRankList(null, 20);
        UserEntity.ResultBean resultBean = UserDataUtil.getUserInfo().getResult();
        if (resultBean != null) {
            String userName = resultBean.getName();
            String headImageId = resultBean.getImageId();
            if (!TextUtils.isEmpty(userName))
                tv_rank_userName.setText(userName);
            // Without a stored image id the default head icon is set, so the view is not left
            // empty.
            if (!TextUtils.isEmpty(headImageId)) {
                ImageUtil.loadSmallCircleImage(headImageId, iv_rank_userHead, R.mipmap.icon_mine_userhead);
            } else {
                iv_rank_userHead.setImageResource(R.mipmap.icon_mine_userhead);
            }
        }
    }

    /**
     * 获取用排行榜数据
     */
    private void getRankList(final String nextPage, int pageSize) {
        //1.请求参数
        HttpUtil httpUtil = new HttpUtil();
        // Unlike getMyRank, this request shows no loading dialog; the only feedback is the
        // SpringView header or footer.
        NextPageEntity nextPageEntity = new NextPageEntity();
        nextPageEntity.setNextPage(nextPage);
        nextPageEntity.setPageSize(pageSize);
        Map<String, String> cookies = new HashMap<>();
        // Same encoding as the question list: the paging bean as JSON, its default-charset bytes
        // Base64-encoded, under encryptJson.
        cookies.put("encryptJson", Base64.encode(JsonMananger.beanToJson(nextPageEntity).getBytes()));
        httpUtil.doPost("https://www.exam-app.example/api/paper/rank/List", cookies, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                // A null or empty cursor marks a refresh, so old entries are dropped only once the
                // new page has arrived.
                if (TextUtils.isEmpty(nextPage)) {
                    mRankDataList.clear();
                }
                RankListEntity rankListEntity = JsonMananger.jsonToBean(json, RankListEntity.class);
                if (rankListEntity != null) {
                    // An empty page keeps the current entries and only shows a toast. A null parse
                    // result skips both branches but still ends the animation.
                    if (rankListEntity.getResult().size() == 0) {
                        ToastUtil.showShortToast(MineRankListActivity.this, "暂无更多内容");
                    } else {
                        mRankDataList.addAll(rankListEntity.getResult());
                    }
                }
                mineRankListAdapter.notifyDataSetChanged();
                spView.onFinishFreshAndLoad();
            }

            @Override
            public void onFailed(Exception e) {
                spView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * 获取用户排名
     */
    private void getMyRank() {
        mLoadingDialog.show(this);
        HttpUtil httpUtil = new HttpUtil();
        // Sends no parameters; the reply describes the current user's own rank.
        httpUtil.doGet("https://www.exam-app.example/app/paper/rank/myRank", new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                MyRankEntity myRankEntity = JsonMananger.jsonToBean(json, MyRankEntity.class);
                if (myRankEntity != null) {
                    // The avatar is replaced only when the reply carries an image id; otherwise
                    // the one set in getData stays.
                    if (!TextUtils.isEmpty(myRankEntity.getResult().getImageId()))
                        ImageUtil.loadSmallCircleImage(myRankEntity.getResult().getImageId(), iv_rank_userHead, R.mipmap.icon_mine_userhead);
                    tv_rank_userName.setText(myRankEntity.getResult().getName());
                    // String.valueOf followed by Float.parseFloat turns each value into a float
                    // whatever its numeric type. The format gives two decimals for the score (86.5
                    // shows as 86.50) and none for the rank (12 shows as 12).
                    tv_rank_userScore.showNumberWithAnimation(Float.parseFloat(String.valueOf(myRankEntity.getResult().getAvgSocre())), "%1$01.2f");
                    tv_rank_num.showNumberWithAnimation(Float.parseFloat(String.valueOf(myRankEntity.getResult().getTodayRank())), "%1$01.0f");

                    // The state code picks the wording: "01" and "03" both show the rising text,
                    // and "02" shows the falling text. "04" shows the no-rank text and hides the
                    // change number and its suffix. Any other code leaves the state text
                    // unchanged.
                    switch (myRankEntity.getResult().getState()) {
                        case "01": //规则：排名上升
                            tv_rank_state.setText("上升 ");
                            tv_rank_state_num.showNumberWithAnimation(Float.parseFloat(String.valueOf(myRankEntity.getResult().getChangeRank())), "%1$01.0f");
                            break;
                        case "02"://规则：排名下降
                            tv_rank_state.setText("下降 ");
                            tv_rank_state_num.showNumberWithAnimation(Float.parseFloat(String.valueOf(myRankEntity.getResult().getChangeRank())), "%1$01.0f");
                            break;
                        case "03":
                            tv_rank_state.setText("上升 ");
                            tv_rank_state_num.showNumberWithAnimation(Float.parseFloat(String.valueOf(myRankEntity.getResult().getChangeRank())), "%1$01.0f");
                            break;
                        case "04"://规则：暂无排名
                            tv_rank_state.setText("暂无排名");
                            tv_rank_state_num.setVisibility(View.GONE);
                            tv_rank_state_ming.setVisibility(View.GONE);
                            break;
                    }
                }
                // The dialog is cancelled after any reply, including one that failed to parse.
                mLoadingDialog.cancel();
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });
    }
}
