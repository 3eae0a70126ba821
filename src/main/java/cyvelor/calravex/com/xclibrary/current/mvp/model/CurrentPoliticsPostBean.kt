/*
 * Query sent by getShiZheng; its three fields stay null unless the caller sets them.
 */
package cyvelor.calravex.com.xclibrary.current.mvp.model

class CurrentPoliticsPostBean {
   var area:String?=null
    var lastId:Long?=null
    var belongYearMonth:String?=null
}
