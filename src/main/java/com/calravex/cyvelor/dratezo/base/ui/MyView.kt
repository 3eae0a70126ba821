/*
 * Adds an error callback and a message-taking loading call to IView.
 */
package com.calravex.cyvelor.dratezo.base.ui

import me.jessyan.art.mvp.IView

interface MyView : IView {

    /**
     * 显示错误信息
     */
    fun onError()



    /**
     * 显示加载
     *
     * @param msg 加载信息
     */
    fun showLoading(msg: String)
}
