/*
 * Writes the two membership flags from a SLMyVipEntity through SPUtil.put, keyed "vip" and
 * "xc_vip", using the application context.
 */
package cyvelor.calravex.com.xclibrary.aacp.utils

import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.SPUtil
import cyvelor.calravex.com.xclibrary.vip.mvp.model.SLMyVipEntity

class MyDataHelper {
    companion object {
        //vip
        fun vip(data: SLMyVipEntity) {
            // Each flag is stored separately, so readers can check either key alone.
            SPUtil.put(
                BaseApplication.getContext(),
                "vip",
                data.isSlVip()
            )

            SPUtil.put(
                BaseApplication.getContext(),
                "xc_vip",
                data.isXcVip()
            )

        }

    }
}
