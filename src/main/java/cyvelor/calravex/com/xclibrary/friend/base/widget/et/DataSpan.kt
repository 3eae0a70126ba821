package cyvelor.calravex.com.xclibrary.friend.base.widget.et

//用来存数据的实现接口
interface DataSpan
