/*
 * Binds exam-skill article entities to rows of the xc_item_exam_skills layout and opens the tapped
 * article by its articleId through StartUtil.goArticle, using a click listener registered once in
 * init.
 */
package com.calravex.cyvelor.dratezo.skill.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.utils.StartUtil
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.skill.mvp.model.ExamSkillsEntity

/**
 * 考试技巧文章列表适配器
 */
class ExamSkillsAdapter : BaseQuickAdapter<ExamSkillsEntity, BaseViewHolder>(R.layout.xc_item_exam_skills) {

    init {
        onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, i ->
            if (data.size > i) {
                StartUtil.goArticle(mContext as Activity, (data[i] as ExamSkillsEntity).articleId)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ExamSkillsEntity) {

        helper.setText(R.id.tvTitle, item!!.title)
                .setText(R.id.tv_type, item.typeName)
                .setText(R.id.tv_date, item.releaseDate)
                .setText(R.id.tv_read_num, "${item.clickCount}  阅读")
    }
}
