/*
 * Binds each plan task row with a star bar, a lock icon, the task name, the estimated minutes and
 * a one-based row number.
 */
package cyvelor.calravex.com.xclibrary.plan.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.widget.AutoStarHorizontalView

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.plan.mvp.model.SLPlanListEntity

/**
 *     desc   : 学习计划
 */
class SLPlanListAdapter :
	BaseQuickAdapter<SLPlanListEntity, BaseViewHolder>(R.layout.item_plan_detail) {
	/**
	 * Shared by every row and read only when a row is bound, so rows already on screen keep the
	 * old star state until they are bound again.
	 */
	var isStep = false
	override fun convert(helper: BaseViewHolder, item: SLPlanListEntity) {
		helper.getView<AutoStarHorizontalView>(R.id.ashView).run {
			setStar(item.star, isStep)
			visibility = if (isStep) View.VISIBLE else View.INVISIBLE
		}

		// The lock icon is hidden only when lockStatus is 0, and the row number is adapterPosition
		// + 1, so the first row shows 1.
		helper.setGone(R.id.ivLock, item.lockStatus == 0)
			.setText(R.id.tvName, item.taskName)
			.setText(R.id.tvTime, "预计用时：${item.recommendTime}分钟")
			.setText(R.id.tv_no, "${helper.adapterPosition + 1}")
	}
}
