/*
 * Top-level row of an expandable multi-item list that carries a knowledge category. Through
 * AbstractExpandableItem it holds the XCKnowSonEntity children that open beneath it.
 */
package cyvelor.calravex.com.xclibrary.home.mvp.model

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import cyvelor.calravex.com.xclibrary.home.adapter.XCKnowLedgeAdapter

class XCKnowFatherEntity : AbstractExpandableItem<XCKnowSonEntity>,MultiItemEntity {

    var position : Int
    var typeId : Long
    var typeName : String
    var userRank : String?

    constructor(position : Int,typeId : Long, typeName : String, userRank : String?){
        this.position = position
        this.typeId = typeId
        this.typeName = typeName
        this.userRank = userRank
    }

    override fun getItemType(): Int {
        return XCKnowLedgeAdapter.FATHER_TYPE
    }

    override fun getLevel(): Int {
        return 1
    }

}
