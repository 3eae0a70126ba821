/*
 * Lists the user's comments with cursor paging through MineCommentPresenter, which receives the
 * same adapter and fills it. Refresh resets lastId, load-more sets it to the last item's id, and
 * both then call onLazyInitView, which passes lastId and the refresh layout to getCommentList.
 * Child clicks on an item either confirm and delete that comment or open the content the comment
 * belongs to, chosen by its relation type. obtainPresenter hands over the adapter created at field
 * initialisation, so the adapter exists before the presenter.
 */
package com.calravex.cyvelor.app.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.flyco.animation.Attention.Swing;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.mine.adapter.MineMyCommentNewAdapter;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialActivity;
import com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity;
import com.calravex.cyvelor.app.testbank.activity.ChapterDetailWebViewActivity;
import com.calravex.cyvelor.app.testbank.activity.HotTopicContentActivity;
import com.calravex.cyvelor.app.dratezo.train.activity.SpecialPracticeActivity;
import com.calravex.cyvelor.dratezo.base.ui.JFragment;

import me.jessyan.art.utils.ArtUtils;

import org.jetbrains.annotations.Nullable;

import cyvelor.calravex.com.xclibrary.mine.mvp.model.CommentsDTOList;
import cyvelor.calravex.com.xclibrary.mine.mvp.presenter.MineCommentPresenter;

import dratezo.com.jlibrary.call.JCallBack;

/**
 * 会员中心  我的评论
 *
 */
public class MineCommentFragment extends JFragment<MineCommentPresenter> {

    @BindView(R.id.srlFriend)
    SmartRefreshLayout srlFriend;

    @BindView(R.id.rvFriend)
    RecyclerView rvFriend;
    /**
     * Created with the fragment so that the same instance reaches both the presenter and rvFriend.
     */
    private MineMyCommentNewAdapter mMineMyFavorsAdapter = new MineMyCommentNewAdapter();
    /**
     * Paging cursor, where empty means the first page. It is kept between calls, so a
     * status-layout retry reloads with whatever cursor is current.
     */
    private String lastId = "";
    @Override
    public void init(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // The retry action of the status layout reloads without resetting lastId.
        initStatusLayout(srlFriend, new JCallBack() {
            @Override
            public void baseCall(Object call) {
                onLazyInitView(null);
            }
        });
        srlFriend.setEnableRefresh(true).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the cursor makes the next load start again from the first page.
                lastId= "";
                onLazyInitView(null);
            }
        }).setEnableLoadMore(true).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Cursor is the id of the last comment currently in the adapter.
                lastId=mMineMyFavorsAdapter.getData().get(mMineMyFavorsAdapter.getData().size()-1).getId();
                onLazyInitView(null);
            }
        });
        ViewUtil.setRecycler(_mActivity, rvFriend);
        rvFriend.setAdapter(mMineMyFavorsAdapter);
        mMineMyFavorsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks whose position is at or past the end of the current data.
                if (mMineMyFavorsAdapter.getData().size() <= position) {
                    return;
                }
                switch (view.getId()) {

                    case R.id.ll_comment_del:
                        // Left button only dismisses. Right button deletes the comment at the
                        // clicked position.
                        NormalDialog dialog = new NormalDialog(_mActivity);
                        dialog.content("亲,是否要删除评论?")
                                .style(1)
                                .titleTextSize(23)
                                .btnText("取消", "删除")
                                .btnTextColor(Color.parseColor("#409ED7"), Color.parseColor("#409ED7"))
                                .btnTextSize(16, 16).showAnim(new Swing())
                                .dismissAnim(new SlideBottomExit())
                                .show();
                        dialog.setOnBtnClickL(
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.superDismiss();
                                    }
                                },
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        // 20 位的 ID 走旧版删除接口
                                        if (mMineMyFavorsAdapter.getData().get(position).getId().length() == 20) {
                                            // The clicked position is passed along with the id to
                                            // either delete call.
                                            getMPresenter().deleteCommentOld(mMineMyFavorsAdapter.getData().get(position).getId(), position);
                                        } else {
                                            getMPresenter().deleteComment(mMineMyFavorsAdapter.getData().get(position).getId(), position);
                                        }
                                        dialog.superDismiss();
                                    }
                                });
                        break;
                    default:
                        // Any child view other than the delete button opens the commented content.
                        CommentsDTOList item = mMineMyFavorsAdapter.getData().get(position);
                        if (item != null) {
                            String relationType = item.getRelationType();//关联类型
                            String relationId = item.getRelationId();
                            String packageId = item.getPackageId();

                            // Items lacking a relation type or id do nothing.
                            if (!TextUtils.isEmpty(relationType) && !TextUtils.isEmpty(relationId)) {

                                // Maps codes "01"–"05" to 0–4. For example, "03" becomes 2 and
                                // opens HotTopicContentActivity. Any other code leaves -1 and
                                // reaches the default case, which does nothing.
                                int type = -1;
                                switch (relationType) {
                                    case "01":
                                        type = 0;
                                        break;
                                    case "02":
                                        type = 1;
                                        break;
                                    case "03":
                                        type = 2;
                                        break;
                                    case "04":
                                        type = 3;
                                        break;
                                    case "05":
                                        type = 4;
                                        break;

                                }
                                switch (type) {

                                    case 0:
                                        ArticleContentActivity.launch(_mActivity, relationId);
                                        break;
                                    case 1:
                                        // relationId must be numeric here and in case 4, since
                                        // Long.parseLong throws NumberFormatException otherwise.
                                        // The 4 is a fixed argument.
                                        SpecialPracticeActivity.launch(_mActivity, 4, Long.parseLong(relationId));
                                        break;
                                    case 2:
                                        HotTopicContentActivity.launch(_mActivity, relationId);
                                        break;
                                    case 3:
                                        // The only branch that uses packageId. null and "01" are
                                        // fixed arguments.
                                        ChapterDetailWebViewActivity.launch(_mActivity, packageId, relationId, null, "01");
                                        break;
                                    case 4:
                                        SLSpecialActivity.launch(_mActivity, Long.parseLong(relationId), "问答题");
                                        break;
                                    default:
                                        break;
                                }

                            }
                        }


                }


            }
        });
    }

    /**
     * Every load, whether first, refresh, load-more or retry, ends here. The current lastId and
     * srlFriend go to the presenter.
     */
    @Override
    public void onLazyInitView(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        getMPresenter().getCommentList(lastId,srlFriend,this);
    }

    @Override
    public int initView() {
        return R.layout.fragment_son_friend_type;
    }

    @android.support.annotation.Nullable
    @Override
    public MineCommentPresenter obtainPresenter() {
        // The presenter gets the app component from the activity and the adapter it will fill.
        return new MineCommentPresenter(ArtUtils.obtainAppComponentFromContext(_mActivity),mMineMyFavorsAdapter);
    }
    /**
     * Left empty; loading is driven by onLazyInitView instead.
     */
    @Override
    public void getData() {

    }

}
