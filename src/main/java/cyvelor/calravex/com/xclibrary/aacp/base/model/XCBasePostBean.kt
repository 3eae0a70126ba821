/*
 * Holds the parameters for a paged list request: type, optional classifyId, nextPage and sort,
 * with pageSize 20 unless changed. Each constructor sets only its own subset and leaves the other
 * fields at their defaults.
 */
package cyvelor.calravex.com.xclibrary.aacp.base.model

class XCBasePostBean {
    var type: String = ""
    var pageSize = 20
    var nextPage: String? = null
    var sort: Int? = null
    var classifyId: String? = null


    constructor(type: String) {
        this.type = type
    }

    constructor(nextPage: String?, sort: Int?) {
        this.nextPage = nextPage
        this.sort = sort
    }


    constructor(type: String, classifyId: String) {
        this.type = type
        this.classifyId = classifyId
    }

    constructor(type: String, classifyId: String?, nextPage: String, sort: Int) {
        this.type = type
        this.classifyId = classifyId
        this.nextPage = nextPage
        this.sort = sort
    }
}
