/*
 * Callback contract whose only method delivers a TopicDetailEntity to the implementing view.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.call

import com.calravex.cyvelor.dratezo.base.ui.MyView
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicDetailEntity

interface TopicDeatilView :MyView{
     fun TopicDetailSuccess(data :TopicDetailEntity)
}
