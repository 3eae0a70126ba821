/*
 * Shows a web page inside the fragment through AgentWeb and grows the WebView's height to fit the
 * page. init builds the URL from the "xc_value" argument and adds Base64 token and userId query
 * parameters when a login is present. It then loads the page, registers a JavaScript bridge with
 * this fragment as its callback, and installs a pre-draw listener. After each load the client runs
 * a script that reports the body height, and webHeight stores that height in pixels. The listener
 * applies the larger of that height and the content height. The lifecycle overrides forward pause,
 * resume and destroy to AgentWeb.
 */
package cyvelor.calravex.com.xclibrary.aacp.base.ui

import android.view.ViewTreeObserver
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.os.Bundle

import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.AndroidInterfaceWeb
import com.qualatec.commonlibrary.utils.AppUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.WebJsInterfaceCallback
import com.qualatec.commonlibrary.utils.security.Base64
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import me.jessyan.art.mvp.IPresenter

import cyvelor.calravex.com.xclibrary.R

class XCWebViewFragment : JFragment<IPresenter>(), WebJsInterfaceCallback {
    var mAgentWeb: AgentWeb? = null

    private var mUrl: String? = null
    /**
     * Height reported by the page in device pixels, used as a floor for the WebView height. It
     * stays zero until webHeight runs.
     */
    var resizeHeight = 0
    /**
     * Last height applied by the pre-draw listener, so the WebView only ever grows.
     */
    var oldWebHeight = 0

    override fun onPause() {
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun init(savedInstanceState: Bundle?) {
        mUrl = "https://www.app.example" + arguments?.getString("xc_value")
        val userToken = BaseApplication.getUserToken()
        val userLoginId = BaseApplication.getUserLoginId()
        if (TUtils.isValue(mUrl) && TUtils.isValue(userToken) && TUtils.isValue(userLoginId)) {
            val code = Base64.encode(userToken!!.toByteArray())
            val user = Base64.encode(userLoginId!!.toByteArray())
            // Picks the separator from any existing query: "/a" becomes "/a?token=…", while
            // "/a?b=1" becomes "/a?b=1&token=…".
            if (mUrl!!.indexOf("?") == -1) {
                mUrl += "?token=$code&userId=$user"
            } else {
                mUrl += "&token=$code&userId=$user"
            }
        }
        AgentWebConfig.clearDiskCache(context) //清空webview缓存
        // Needs the fragment's view already inflated, since the WebView is attached to its
        // mWebContent container.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(view!!.findViewById(R.id.mWebContent) as FrameLayout, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setMainFrameErrorView(R.layout.layout_error, R.id.tv_click_error)
                .createAgentWeb()
                .ready()
                .go(mUrl)


        // Passes this fragment as the WebJsInterfaceCallback to the bridge that the page sees
        // under the name "androidjs".
        mAgentWeb?.jsInterfaceHolder?.addJavaObject("androidjs", AndroidInterfaceWeb(mAgentWeb, activity, this))
        val mWebView = mAgentWeb?.webCreator?.webView
        // Keeps the default user agent and appends a fixed marker plus the app version name.
        val s = mWebView?.settings?.userAgentString + "/hst/" + "ShenLunYiDianTong" + AppUtil.getVersionName(requireContext())
        mWebView?.settings?.userAgentString = s
        //设置自适应屏幕
        mWebView?.settings?.useWideViewPort = true
        mWebView?.webViewClient = MyCustomWebViewClient()

        mWebView?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                var layoutParams = mWebView?.layoutParams
                var webHeight = mWebView?.contentHeight!!//网页内容高度
                // Example: a content height of 800 with resizeHeight 1500 gives 1500. If
                // oldWebHeight is already 1500, the next pass returns without touching the layout.
                if (webHeight < resizeHeight) {
                    webHeight = resizeHeight
                }

                if (oldWebHeight >= webHeight) {
                    return true
                }

                if (null != layoutParams) {
                    layoutParams.height = webHeight
                }
                mWebView?.layoutParams = layoutParams
                oldWebHeight = webHeight
                return true
            }

        })
    }


    /**
     * After every finished page load, runs a script that passes document.body.scrollHeight to
     * androidjs.resize.
     */
    private class MyCustomWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            view?.loadUrl("javascript:androidjs.resize(document.body.scrollHeight)")
        }
    }

    override fun initView(): Int = R.layout.fragment_xcweb_view

    override fun webHeight(height: Float?) {
        // Scales by screen density, so a reported 500 on a 3.0 density screen stores 1500.
        resizeHeight = (height!!.times(resources.displayMetrics.density)).toInt()
    }

    override fun getData() {

    }

    override fun obtainPresenter(): IPresenter? = null

    companion object {
        /**
         * Stores the path in arguments, not in a field, so init can read it again after the
         * fragment is recreated.
         */
        fun newInstance(url: String): XCWebViewFragment {
            val args = Bundle()
            args.putString("xc_value", url)
            val fragment = XCWebViewFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
