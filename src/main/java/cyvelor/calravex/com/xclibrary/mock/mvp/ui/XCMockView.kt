/*
 * Callback contracts that the mock exam screens implement. XCMockInfoPresenter feeds Info, List
 * and Report, and every interface except ExamTime extends MyView.
 */
package cyvelor.calravex.com.xclibrary.mock.mvp.ui

import com.calravex.cyvelor.dratezo.base.ui.MyView
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockInfoEntity
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockListEntity
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockReportEntity
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockTimeEntity

interface XCMockView {
    // 考试时间
    interface ExamTime {
        fun ExamTimeSuccess(bean: XCMockTimeEntity)
    }

    // 真题卷信息
    interface Info : MyView {
        fun success(data: XCMockInfoEntity)
    }

    // 真题卷列表
    interface List : MyView {
        fun success(data: kotlin.collections.List<XCMockListEntity>)
        /**
         * Receives the Int returned by the join request, unchanged.
         */
        fun joinSuccess(stage: Int)
    }

    // 真题卷成绩获取
    interface Report : MyView {
        fun success(data: XCMockReportEntity)
    }

    // 真题卷上传资料/提交试卷
    interface Submit : MyView {
        /**
         * Success hands over a Long id, while failed carries no error detail.
         */
        fun success(reportId: Long)

        fun failed()
    }
}
