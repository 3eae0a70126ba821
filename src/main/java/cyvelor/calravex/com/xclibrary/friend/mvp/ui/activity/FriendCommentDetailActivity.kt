/*
 * Plain activity that only inflates the comment detail layout, with no presenter, extras or logic
 * of its own.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import cyvelor.calravex.com.xclibrary.R

class FriendCommentDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_friend_comment_detail)
    }
}
