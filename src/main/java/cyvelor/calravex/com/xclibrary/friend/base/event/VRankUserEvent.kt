package cyvelor.calravex.com.xclibrary.friend.base.event

import cyvelor.calravex.com.xclibrary.friend.mvp.model.VrankEntity

/**
 * 加V排行榜补位投票事件
 */
class VRankUserEvent(var index:Int,var entity: VrankEntity.CelebrityRankVOBean) {
}
