/*
 * The comments under a past-paper question: who wrote each, what, and how many likes it has. A tap
 * on the like count likes it or takes the like back, a tap on "回复" answers it; both go to the
 * listener with the row's position.
 */
package com.calravex.cyvelor.app.dratezo.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.dratezo.intf.CommentReplyListenner;

import java.util.List;

import cyvelor.calravex.com.xclibrary.mine.mvp.model.CommentsDTOList;

/**
 * Holds the caller's list itself rather than a copy, so the caller changes that list and then
 * notifies this adapter.
 */
public class CommentExpandAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<CommentsDTOList> mCommentList;
    private final CommentReplyListenner mListenner;

    public CommentExpandAdapter(Context context, List<CommentsDTOList> commentList, CommentReplyListenner listenner) {
        mContext = context;
        mCommentList = commentList;
        mListenner = listenner;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mCommentList == null ? 0 : mCommentList.size();
    }

    @Override
    public CommentsDTOList getItem(int position) {
        return mCommentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is none to reuse. Its views are looked up again and
        // its listeners replaced on every call, so a recycled row never reports an earlier
        // position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shenlun_comment, parent, false);
        }
        final CommentsDTOList comment = mCommentList.get(position);
        TextView nameTv = convertView.findViewById(R.id.tv_comment_name);
        TextView contentTv = convertView.findViewById(R.id.tv_comment_content);
        TextView praiseTv = convertView.findViewById(R.id.tv_comment_praise);
        TextView replyTv = convertView.findViewById(R.id.tv_comment_reply);
        // A comment without a user shows a blank name.
        nameTv.setText(comment.getUser() != null ? comment.getUser().getNickname() : "");
        contentTv.setText(comment.getContent());
        praiseTv.setText(String.valueOf(comment.getPraiseNumber()));
        // A liked comment shows its count in red.
        praiseTv.setTextColor(comment.isPraise() ? Color.parseColor("#F15048") : Color.parseColor("#999999"));
        praiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the like state read at click time, so the listener can choose: true means
                // take the like back, false means add one.
                mListenner.onPraise(position, comment.isPraise());
            }
        });
        replyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListenner.onReply(position);
            }
        });
        return convertView;
    }
}
