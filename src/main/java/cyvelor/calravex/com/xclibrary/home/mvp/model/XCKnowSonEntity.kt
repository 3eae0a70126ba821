/*
 * Child row shown beneath an XCKnowFatherEntity; unlike its parent, its userRank is non-null.
 */
package cyvelor.calravex.com.xclibrary.home.mvp.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class XCKnowSonEntity : MultiItemEntity {

    var typeId : Long
    var typeName : String
    var userRank : String

    constructor(typeId : Long, typeName : String, userRank : String){
        this.typeId = typeId
        this.typeName = typeName
        this.userRank = userRank
    }

    /**
     * Type 2 separates children from parent rows, which report 1.
     */
    override fun getItemType(): Int {
        return 2
    }

}
