package cyvelor.calravex.com.xclibrary.hot.mvp.model

/**
 * Paging request sent as encryptJson: the cursor (null for the first page), the page size and,
 * for the order list, the app type.
 */
class RequestEntity(var appType: String?, var nextPage: String?, var pageSize: Int) {

    constructor(nextPage: String?, pageSize: Int) : this(null, nextPage, pageSize)
}
