/*
 * Exposes the evaluation report endpoints as RxJava observables for presenters. Each method asks
 * the repository manager for a SLEvaluateService proxy, calls one endpoint and maps the
 * BaseResponse wrapper to its result field, so callers see only the payload. With RxJava 2, a null
 * result makes map signal onError instead of emitting. The manager is the only state kept here.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.model

import io.reactivex.Observable

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

class SLEvaluateRepository(private var manager: IRepositoryManager) : IModel {

    fun getReporState():Observable<Int>{
       return manager.createRetrofitService(SLEvaluateService::class.java).getReporState().map { it.result }
    }

    fun getUserLearningReportTopic():Observable<List<SLEvaluateEntity>>{
        return  manager.createRetrofitService(SLEvaluateService::class.java).getUserLearningReportTopic().map {
            it.result
        }
    }

    /**
     * type is passed through unchanged as the type query parameter.
     */
    fun getUserLearningReporEssayQuestiontTopic(type:Int):Observable<List<SLEvaluateBean.list>>{
        return  manager.createRetrofitService(SLEvaluateService::class.java).getUserLearningReporEssayQuestiontTopic(type = type).map {
            it.result
        }
    }

    /**
     * userMessage and updateMessage post the same SLEvaluateBean body to different endpoints and
     * pass the String result on unchanged.
     */
    fun userMessage(data:SLEvaluateBean):Observable<String>{
        return  manager.createRetrofitService(SLEvaluateService::class.java).userMessage(data).map {
            it.result
        }
    }

    fun updateMessage(data:SLEvaluateBean):Observable<String>{
        return  manager.createRetrofitService(SLEvaluateService::class.java).updateMessage(data).map {
            it.result
        }
    }


    fun getSlDetail():Observable<List<SLEvaluateRadarEntity>>{
        return  manager.createRetrofitService(SLEvaluateService::class.java).getSlDetail().map {
            it.result
        }
    }
    fun getXcDetail():Observable<List<SLEvaluateRadarEntity>>{
        return  manager.createRetrofitService(SLEvaluateService::class.java).getXcDetail().map {
            it.result
        }
    }

    fun getSlReport():Observable<SLEvaluateReportEntity>{
        return  manager.createRetrofitService(SLEvaluateService::class.java).getSlReport().map {
            it.result
        }
    }

    fun getXcReport():Observable<SLEvaluateReportEntity>{
        return  manager.createRetrofitService(SLEvaluateService::class.java).getXcReport().map {
            it.result
        }
    }



    /**
     * Left empty because the repository holds no subscriptions or resources of its own to release.
     */
    override fun onDestroy() {
    }
}
