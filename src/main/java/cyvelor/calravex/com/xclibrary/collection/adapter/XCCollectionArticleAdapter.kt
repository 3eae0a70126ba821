/*
 * Shows collected articles and, outside edit mode, opens the collected item on tap. The click
 * listener picks a screen by relationalType, and convert binds the title, type, date and a
 * checkbox image that follows isSelected.
 */
package cyvelor.calravex.com.xclibrary.collection.adapter

import android.app.Activity
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.utils.StartUtil

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.collection.mvp.model.SLArticleListEntity

import dratezo.com.jlibrary.call.JCallBack

/**
 * 申论文章的收藏
 */

class XCCollectionArticleAdapter(jCallBack: JCallBack) : CollectionBaseAdapter<SLArticleListEntity>(R.layout.xc_item_collection_article,jCallBack) {


    init {
        onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, i ->
            if (data.size > i) {
                // In edit mode a tap on the row opens nothing.
                if (!openEdit) {
                    val entity = data[i]
                    if (entity != null) {
                        val relationalType = entity.relationalType
                        val relationId = entity.relationId
                        // Both fields must be non-empty, or the tap is ignored, as it is for any
                        // relationalType other than the three handled; for example relationalType
                        // "02" with relationId "7" calls goDiscover with "7".
                        if (!TextUtils.isEmpty(relationalType) && !TextUtils.isEmpty(
                                relationId
                            )
                        ) {
                            //申论文章类型(01:申论文章 02:原创文章  03:批阅名师)
                            when (relationalType) {
                                "01" -> StartUtil.goArticle(
                                    mContext as Activity,
                                    relationId
                                )
                                "02" -> StartUtil.goDiscover(
                                    mContext as Activity,
                                    relationId
                                )
                                "03" -> StartUtil.goChapterDetail(
                                    mContext as Activity,
                                    entity.packageId,
                                    entity.relationId,
                                    entity.sysId,
                                    "01"
                                )
                            }
                        }
                    }
                }
            }
        }

    }
    override fun convert(helper: BaseViewHolder, item: SLArticleListEntity) {
        super.convert(helper, item)
        // Registering cb_control as a child click sends taps on it to the adapter's child-click
        // listener instead of the item click.
        helper.setText(R.id.tv_title, item.articelTitle)
            .setText(R.id.tvType, item.typeName)
            .setText(R.id.tvDate, item.createDate)
            .setImageResource(
                R.id.cb_control,
                if (item.isSelected) R.mipmap.offline_download_cb_sel else R.mipmap.offlinedown_cb_normal
            )
            .addOnClickListener(R.id.cb_control)
    }

}
