/*
 * Rows of the user's comments: the comment text, a tap area that opens the commented content and
 * the delete button; both reach the screen's item-child click listener.
 */
package com.calravex.cyvelor.app.mine.adapter;

import com.calravex.cyvelor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyvelor.calravex.com.xclibrary.mine.mvp.model.CommentsDTOList;

public class MineMyCommentNewAdapter extends BaseQuickAdapter<CommentsDTOList, BaseViewHolder> {

    public MineMyCommentNewAdapter() {
        super(R.layout.item_mine_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsDTOList item) {
        helper.setText(R.id.tv_comment_content, item.getContent())
                .addOnClickListener(R.id.ll_comment_body, R.id.ll_comment_del);
    }
}
