package cyvelor.calravex.com.xclibrary.collection

/**
 * Posted by a favourites page back to its screen: the page index, how many items it lists and how
 * many of them are selected (-1 when only the item count changed).
 */
class XCEditF2AEvent(var current: Int, var allSize: Int, var number: Int)
