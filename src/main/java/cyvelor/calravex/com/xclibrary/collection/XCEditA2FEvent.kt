package cyvelor.calravex.com.xclibrary.collection

/**
 * Posted by the favourites screen to its pages: current is the page index, mode the edit action
 * (0 open edit, 1 select all, 2 clear selection, 3 close edit, 4 delete the selected items).
 */
class XCEditA2FEvent(var current: Int, var mode: Int)
