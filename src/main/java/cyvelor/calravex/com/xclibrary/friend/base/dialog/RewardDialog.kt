/*
 * Lets the user pick a coin amount, either by tapping a preset in the RewardAdapter grid or by
 * typing it. Depending on userMoney, it then either passes the amount to jCallBack or opens the
 * recharge screen. A preset tap writes its admireNum into the field and marks only that item with
 * wherDefault = 1. The text watcher copies the text into edContext, caps it at 500 and labels the
 * submit button by comparing the amount with userMoney. setMyUserMoney lets the caller change the
 * balance after the view is built and relabels the button from the last edContext.
 */
package cyvelor.calravex.com.xclibrary.friend.base.dialog

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ToastUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.flyco.dialog.widget.base.BaseDialog

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.base.adapter.RewardAdapter

import dratezo.com.jlibrary.call.JCallBack

/**
 * 打赏
 */
class RewardDialog(mContext: Context,
                   var userMoney: Int,
                   var mRewardAdapter: RewardAdapter,
                   var jCallBack: JCallBack) : BaseDialog<RewardDialog>(mContext, true) {
    /**
     * Null until onCreateView runs, so setMyUserMoney only relabels it after that.
     */
    var tvSubmit: TextView? = null
    /**
     * Last text seen by the watcher, kept so setMyUserMoney can compare it with a new balance;
     * empty until the user types or taps a preset.
     */
    var edContext: String = ""

    override fun setUiBeforShow() {

    }

    override fun onCreateView(): View {
        val inflate = layoutInflater.inflate(R.layout.dialog_reward, null, false)
        val ivClose: View = inflate.findViewById(R.id.ivClose)
        ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        val rv: RecyclerView = inflate.findViewById(R.id.rv)
        ViewUtil.setRecycler(mContext, rv, 2)
        rv.adapter = mRewardAdapter
        val etIput: EditText = inflate.findViewById(R.id.etIput)
        tvSubmit = inflate.findViewById(R.id.tvSubmit)
        mRewardAdapter.setOnItemClickListener { _, _, position ->
            if (mRewardAdapter.data.size > position) {
                val b = mRewardAdapter.data.get(position)
                // setText fires the watcher, so edContext, the 500 cap and the submit label update
                // exactly as for typed input; the selection puts the cursor at the end.
                etIput.setText(b.admireNum.toString())
                etIput.setSelection(etIput.text.toString().length)
                // Leaves exactly one item marked, which the submit handler falls back to when the
                // field is empty.
                mRewardAdapter.data.forEachIndexed { index, _ ->
                    if (position == index) {
                        val b2 = mRewardAdapter.data.get(index)
                        b2.wherDefault = 1
                    } else {
                        val b2 = mRewardAdapter.data.get(index)
                        b2.wherDefault = 0
                    }
                }
                mRewardAdapter.notifyDataSetChanged()
            }
        }
        etIput.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                edContext = p0.toString()
                // Empty text changes nothing, so the label keeps whatever it last showed.
                if (TUtils.isValue(edContext)) {
                    val toDouble = edContext.toDouble()
                    if (toDouble > 500) {
                        // Replacing the text re-enters this watcher with "500", so edContext ends
                        // as "500"; e.g. typing 600 leaves 500 in the field and shows one toast.
                        etIput.setText("500")
                        etIput.setSelection(etIput.text.toString().length)
                        ToastUtil.showShortToast(mContext, "最多只能赞赏500金币")
                        return
                    }

                    // E.g. with userMoney 100, typing 120 labels the button for recharging and
                    // typing 80 labels it for giving.
                    if (toDouble > userMoney) {
                        tvSubmit?.text = "金币不足,立即充值"
                    } else {
                        tvSubmit?.text = "赞赏"
                    }
                }
            }

        })

        tvSubmit?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var content = etIput.text.toString()
                // With an empty field, uses the preset marked wherDefault 1; if several were
                // marked, the last one wins.
                if (!TUtils.isValue(content)) {
                    mRewardAdapter.data.forEachIndexed { index, b ->
                        if (b.wherDefault == 1)
                            content = b.admireNum.toString()
                    }
                }
                if (TUtils.isValue(content)) {
                    val toDouble = content.toDouble()
                    // An amount above the balance opens the recharge screen instead of calling
                    // back; neither branch dismisses the dialog.
                    if (toDouble > userMoney) {
                        StartUtil.goMineRechargeActivity(mContext)
                    } else {
                        jCallBack.baseCall(content)
                    }
                } else {
                    ToastUtil.showShortToast(mContext, "请选择金额")
                }
            }
        })


        return inflate
    }

    /**
     * Call whenever the balance changes; before onCreateView runs, only the stored balance is
     * updated.
     */
    fun setMyUserMoney(userMoney: Int) {
        this.userMoney = userMoney
        if (TUtils.isValue(edContext)) {
            if (edContext.toDouble() > userMoney) {
                tvSubmit?.text = "金币不足,立即充值"
            } else {
                tvSubmit?.text = "赞赏"
            }
        }
    }


}
