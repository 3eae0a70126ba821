/*
 * Parent row of an expandable list shown by XCCollectionCxAdapter. It holds a type name, a type id
 * and a questionIdNum value, and through AbstractExpandableItem it carries XCExamSonEntity rows as
 * its children.
 */
package cyvelor.calravex.com.xclibrary.collection.mvp.model

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

import cyvelor.calravex.com.xclibrary.collection.adapter.XCCollectionCxAdapter

// 父类型
class XCExamFatherEntity : AbstractExpandableItem<XCExamSonEntity>, MultiItemEntity {
    var typeName: String
    var typeId: Long
    var questionIdNum: Int

    constructor(typeName: String, typeId: Long, questionIdNum: Int) : super() {
        this.typeName = typeName
        this.typeId = typeId
        this.questionIdNum = questionIdNum
    }


    override fun getItemType(): Int {
        return XCCollectionCxAdapter.FATHER_TYPE
    }

    /**
     * Returns the same constant as getItemType, so a parent's level and view type always match.
     */
    override fun getLevel(): Int {
        return XCCollectionCxAdapter.FATHER_TYPE
    }
}
