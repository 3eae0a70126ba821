/*
 * Child row shown beneath an XCKnowFatherEntity; unlike its parent, its userRank is non-null.
 */
package cyvelor.calravex.com.xclibrary.home.mvp.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import cyvelor.calravex.com.xclibrary.home.adapter.XCKnowLedgeAdapter

class XCKnowSonEntity : MultiItemEntity {

    var typeId : Long
    var typeName : String
    var userRank : String

    constructor(typeId : Long, typeName : String, userRank : String){
        this.typeId = typeId
        this.typeName = typeName
        this.userRank = userRank
    }

    override fun getItemType(): Int {
        return XCKnowLedgeAdapter.SON_TYPE
    }

}
