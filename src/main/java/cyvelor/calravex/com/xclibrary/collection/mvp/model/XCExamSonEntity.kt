/*
 * Child row under an XCExamFatherEntity. It carries the same three fields as its parent but
 * reports SON_TYPE, so the adapter can give it its own view type.
 */
package cyvelor.calravex.com.xclibrary.collection.mvp.model

import com.chad.library.adapter.base.entity.MultiItemEntity

import cyvelor.calravex.com.xclibrary.collection.adapter.XCCollectionCxAdapter

// 子类型
class XCExamSonEntity : MultiItemEntity {

    var typeName: String
    var typeId: Long
    var questionIdNum: Int

    constructor(typeName: String, typeId: Long, questionIdNum: Int) : super() {
        this.typeName = typeName
        this.typeId = typeId
        this.questionIdNum = questionIdNum
    }

    override fun getItemType(): Int {
        return XCCollectionCxAdapter.SON_TYPE
    }

}
