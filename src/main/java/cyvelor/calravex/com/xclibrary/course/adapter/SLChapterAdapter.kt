/*
 * Binds chapter rows, each holding a nested list of leaf catalogs that a child adapter renders.
 * Tapping a leaf opens its detail through StartUtil with the packageId field, which the owner must
 * set first; otherwise the empty default is passed.
 */
package cyvelor.calravex.com.xclibrary.course.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.utils.StartUtil

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLChapterDirectorEntity

class SLChapterAdapter : BaseQuickAdapter<SLChapterDirectorEntity, BaseViewHolder>(R.layout.xc_item_chapter_father) {
    var packageId: String = ""

    override fun convert(helper: BaseViewHolder, item: SLChapterDirectorEntity) {

        // Declared locally, so a fresh child adapter is built every time a chapter row is bound.
        class ChildAdapter(layoutId: Int, list: MutableList<SLChapterDirectorEntity.LeafCatalogsBean>) : BaseQuickAdapter<SLChapterDirectorEntity.LeafCatalogsBean, BaseViewHolder>(layoutId, list) {
            override fun convert(helper: BaseViewHolder, item: SLChapterDirectorEntity.LeafCatalogsBean) {
                helper.setText(R.id.tv_title, item.catalogPrefix + " " + item.catalogName)
                        .setText(R.id.tv_study, getStudyStateString(item))
                        .setTextColor(R.id.tv_study, Color.parseColor(if (("01" == item.studyState)) "#262626" else "#B3B3B3"))
                // isFree values other than 1 or 0 leave tv_go_study as it was.
                when {
                    1 == item.isFree -> helper.setText(R.id.tv_go_study, "免费试读")
                    item.isFree == 0 -> helper.setText(R.id.tv_go_study, "去学习")
                    else -> {}
                }
            }
        }

        val itemAdapter = ChildAdapter(R.layout.xc_item_chapter_son, item.leafCatalogs)
        itemAdapter.setOnItemClickListener { _, _, i ->
            val data = itemAdapter.data
            if (data.size > i) {
                StartUtil.goChapterDetail(mContext, packageId, data.get(i).catalogId, data.get(i).recourceId, data.get(i).recourceType)
            }
        }
        item.let {
            helper.setText(R.id.tv_title, item.catalogPrefix + "  " + item.catalogName)
            helper.getView<RecyclerView>(R.id.rv_item).adapter = itemAdapter
        }
    }

    /**
     * "01" and "02" map to their own labels; any other value, null included, falls through to the
     * last one.
     */
    private fun getStudyStateString(chapterEntity: SLChapterDirectorEntity.LeafCatalogsBean): String? {
        if ("01" == chapterEntity.studyState) {
            return "未学习"
        } else if ("02" == chapterEntity.studyState) {
            return "学习中"
        }
        return "已掌握"
    }

}
