/*
 * Shows a paged, pull-to-refresh list of comments for one item and lets the user like or unlike
 * each comment. launch passes type, sysId and package id as intent extras; createActivity reads
 * them back, and every list request reuses them. getCommentList posts a Base64-wrapped JSON
 * request and then replaces or extends mList, which the adapter shares. The like handler changes
 * the row at once, and praiseAction updates the entity only when the server call succeeds.
 */
package com.calravex.cyvelor.app.testbank.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.adapter.BaseListAdapter;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.testbank.adapter.CommentListAdapter;
import com.calravex.cyvelor.entity.CommentListEntity;
import com.calravex.cyvelor.entity.PraiseEntity;
import com.calravex.cyvelor.entity.RqCommentList;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页评论列表
 */
public class HomeCommentListActivity extends BaseActivity {
	/**
	 * Intent extra keys written by launch and read in createActivity.
	 */
	public static final String TYPE = "type";
	public static final String SYSID = "sysId";
	public static final String PACKAGE_ID = "package_id";
	@BindView(R.id.iv_header_left)
	ImageView ivHeaderLeft;
	@BindView(R.id.tv_header_title)
	TextView tvHeaderTitle;
	@BindView(R.id.lv_commentList)
	ListView lvCommentList;
	@BindView(R.id.tv_commentList)
	TextView tvCommentList;
	@BindView(R.id.sp_view)
	SpringView spView;
	/**
	 * The same list instance is given to the adapter. It is mutated in place and followed by
	 * notifyDataSetChanged, never reassigned.
	 */
	private List<CommentListEntity.ResultEntity.ListEntity> mList = new ArrayList<>();
	private CommentListAdapter commentListAdapter;
	private String mSysid;
	private String mType;
	private String packageId;


	@Override
	public void createActivity(Bundle savedInstanceState) {
		// Each extra is null when the activity was started without launch; the null is passed on
		// as-is in the requests.
		mSysid = getIntent().getStringExtra(SYSID);
		mType = getIntent().getStringExtra(TYPE);
		packageId = getIntent().getStringExtra(PACKAGE_ID);
	}

	public static void launch(Activity mContext, String type, String sysId, String packageId) {
		Intent intent = new Intent(mContext, HomeCommentListActivity.class);
		intent.putExtra(TYPE, type);
		intent.putExtra(SYSID, sysId);
		intent.putExtra(PACKAGE_ID, packageId);
		mContext.startActivity(intent);
	}

	@Override
	public void initView() {
		ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		commentListAdapter = new CommentListAdapter(HomeCommentListActivity.this, mList);
		lvCommentList.setAdapter(commentListAdapter);

		//模式
		spView.setType(SpringView.Type.FOLLOW);
		//添加头部
		spView.setHeader(new DefaultHeader(this));
		//添加底部
		spView.setFooter(new DefaultFooter(this));
		spView.setListener(new SpringView.OnFreshListener() {
			@Override
			public void onRefresh() {
				// A null nextPage marks a first-page request, so onSuccess clears the list before
				// adding.
				getCommentList(null, 20, mType, mSysid, packageId);
			}

			@Override
			public void onLoadmore() {
				// With no items there is no cursor to page from, so only the footer animation is
				// stopped.
				if (mList == null || mList.size() == 0) {
					spView.onFinishFreshAndLoad();
					return;
				}
				// The last item's sysId is the cursor for the next page. For example, with 20
				// items loaded, the 20th item's sysId is sent and up to 20 more are requested.
				getCommentList(mList.get(mList.size() - 1).getSysId(), 20, mType, mSysid, packageId);
			}
		});

		final GoodView goodView = new GoodView(this);
		commentListAdapter.setOnInViewClickListener(R.id.ll_item_like, new BaseListAdapter.onInternalClickListener() {
			@Override
			public void OnClickListener(View parentV, View v, Integer position, Object values) {

				CommentListEntity.ResultEntity.ListEntity listEntity = mList.get(position);
				// When no row view is passed in, a new unattached row is inflated so the lookups
				// below still return views.
				if (parentV == null){
					parentV = LayoutInflater.from(HomeCommentListActivity.this).inflate(R.layout.item_listview_commentlist,null);
				}
				TextView tvItemPraiseNum = (TextView) parentV.findViewById(R.id.tv_item_praiseNum);
				ImageView ivItemLike = (ImageView) parentV.findViewById(R.id.iv_item_like);

				// "02" leads to a like, and any other value leads to an unlike. For example, with
				// praiseNum 5 and isPraise "02", the row shows 6 and a save request is sent. The
				// entity itself stays at 5 until praiseAction's success callback runs.
				int praiseNum = listEntity.getPraiseNum();
				if ("02".equals(listEntity.getIsPraise())) {
					ToastUtil.showShortToast(HomeCommentListActivity.this, "点赞成功");
					praiseNum = praiseNum + 1;
					tvItemPraiseNum.setText(String.valueOf(praiseNum));
					ivItemLike.setImageResource(R.mipmap.icon_home_commentlist_press);
					praiseAction("https://www.exam-app.example/app/v2/interact/praise/save", "03", listEntity.getSysId(), mList.get(position));
					goodView.setImage(R.mipmap.icon_article_like_sel);
					goodView.show(ivItemLike);
				} else {
					ToastUtil.showShortToast(HomeCommentListActivity.this, "取消点赞");
					praiseNum = praiseNum - 1;
					tvItemPraiseNum.setText(String.valueOf(praiseNum));
					ivItemLike.setImageResource(R.mipmap.icon_home_commentlist);
					praiseAction("https://www.exam-app.example/app/v2/interact/praise/delete", "03", listEntity.getSysId(), mList.get(position));
					goodView.setImage(R.mipmap.icon_article_like_nor);
					goodView.show(ivItemLike);
				}
			}


		});

		tvCommentList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SlArticleAddCommentActivity.launch(HomeCommentListActivity.this, mType, mSysid);
			}
		});
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_home_commentlist;
	}

	@Override
	public void getData() {
		// First load, with the same page size and arguments as pull-to-refresh.
		getCommentList(null, 20, mType, mSysid, packageId);
	}

	/**
	 * 获取评论列表
	 */
	public void getCommentList(final String nextPage, int pageSize, String relationalType, String relationId, String packageId) {
		// The dialog is cancelled in both callbacks, so every request path closes it.
		mLoadingDialog.show(this);
		HttpUtil httpUtil = new HttpUtil();
		RqCommentList rqCommentList = new RqCommentList();
		rqCommentList.setRelationalType(relationalType);
		rqCommentList.setRelationId(relationId);
		rqCommentList.setPageSize(pageSize);
		rqCommentList.setNextPage(nextPage);
		rqCommentList.setPackageId(packageId);
		Map<String, String> map = new HashMap<>();
		// The request bean becomes JSON, its default-charset bytes are Base64 encoded, and the
		// result is sent as the single form field encryptJson.
		map.put("encryptJson", Base64.encode(JsonMananger.beanToJson(rqCommentList).getBytes()));
		httpUtil.doPost("https://www.exam-app.example/app/v2/interact/comment/list", map, new JsonCallBack() {
			@Override
			public void onSuccess(String json) {
				CommentListEntity commentListEntity = JsonMananger.jsonToBean(json, CommentListEntity.class);
				// An empty page only shows a notice; the list is still updated below. getList() is
				// assumed non-null whenever the result is present.
				if (commentListEntity != null && commentListEntity.getResult() != null && commentListEntity.getResult().getList().size() == 0) {
					ToastUtil.showShortToast(MyApplication.getContext(), "暂无更多内容");
				}
				if (commentListEntity != null && commentListEntity.getResult() != null) {
					// An empty or null cursor means refresh, so old items are dropped. Otherwise
					// the page is appended.
					if (TextUtils.isEmpty(nextPage)) {
						mList.clear();
					}
					mList.addAll(commentListEntity.getResult().getList());
					commentListAdapter.notifyDataSetChanged();
					// The title shows the server's total comment count, not how many items are
					// loaded.
					tvHeaderTitle.setText(String.format("%s条评论", commentListEntity.getResult().getTotalCommentNum()));
				}
				// This runs even when parsing returns null, so the spinner and dialog never stay
				// open after a reply.
				spView.onFinishFreshAndLoad();
				mLoadingDialog.cancel();
			}

			@Override
			public void onFailed(Exception e) {
				spView.onFinishFreshAndLoad();
				mLoadingDialog.cancel();
			}
		});
	}

	/**
	 * 点赞/取消点赞
	 */
	private void praiseAction(String url, String relationType, String relationId, final CommentListEntity.ResultEntity.ListEntity data) {
		HttpUtil httpUtil = new HttpUtil();
		PraiseEntity praiseEntity = new PraiseEntity();
		praiseEntity.setRelationalType(relationType);
		praiseEntity.setRelationId(relationId);
		Map<String, String> map = new HashMap<>();
		map.put("encryptJson", Base64.encode(JsonMananger.beanToJson(praiseEntity).getBytes()));
		httpUtil.doPost(url, map, new JsonCallBack() {
			@Override
			public void onSuccess(String json) {
				// Flips the cached state to match the request that just succeeded. For example,
				// "02" with 5 becomes "01" with 6; any other value becomes "02" with one fewer.
				if ("02".equals(data.getIsPraise())) {
					data.setIsPraise("01");
					data.setPraiseNum(data.getPraiseNum() + 1);
				} else {
					data.setIsPraise("02");
					data.setPraiseNum(data.getPraiseNum() - 1);
				}
			}

			@Override
			public void onFailed(Exception e) {
			}
		});
	}
}
