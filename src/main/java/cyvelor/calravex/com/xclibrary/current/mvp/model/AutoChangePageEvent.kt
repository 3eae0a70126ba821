/*
 * Holds a selected position and two flags, all set through the only constructor, so a caller must
 * always supply every value; the fields stay writable afterwards.
 */
package cyvelor.calravex.com.xclibrary.current.mvp.model

class AutoChangePageEvent {

    /*Event: AutoChangePageEvent*/
    //是否可以自动切换到下一页 以及 在错题本中是否删除该题
    var currentSelection : Int = 0
    var isDelete : Boolean = false
    var isAutoChangePage : Boolean = false

    constructor(currentSelection: Int, isDelete: Boolean, isAutoChangePage: Boolean){
        this.currentSelection = currentSelection
        this.isDelete = isDelete
        this.isAutoChangePage = isAutoChangePage
    }
}
