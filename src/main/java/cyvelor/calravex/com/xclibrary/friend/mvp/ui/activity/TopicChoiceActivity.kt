/*
 * Shows a list of topics that either picks one for a post or opens a topic's detail page,
 * depending on the boolean extra that launch stores and isChoice reads. init wires the
 * pull-to-refresh layout, the list and the search box. getData asks the presenter for topics, and
 * getTopicCheckSuccess fills the list and, in choice mode, a highlighted header topic. Typing
 * switches the top button between searching and closing. start runs a keyword query into its own
 * adapter inside a full-screen dialog, and startSearch blocks overlapping searches until the
 * callback fires. Picking a topic posts a TopicCheckToPublishEvent on EventBus and finishes the
 * screen.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import com.bumptech.glide.Glide
import com.qualatec.commonlibrary.utils.KeyBoardUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.kongzue.dialog.v3.FullScreenDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_topic_choice.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.EventBus

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.base.adapter.TopicChoiceAdapter
import cyvelor.calravex.com.xclibrary.friend.base.event.TopicCheckToPublishEvent
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRvEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicCheckEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicChoiceEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.presenter.HomeTopicPresenter
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.HomeTopicView

import dratezo.com.jlibrary.call.JCallBack

class TopicChoiceActivity : JActivity<HomeTopicPresenter>(), HomeTopicView {

    /**
     * The size of this adapter's data decides whether getData asks for a first load.
     */
    var mTopicChoiceAdapter = TopicChoiceAdapter()//话题

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_topic_choice

    override fun obtainPresenter(): HomeTopicPresenter? = HomeTopicPresenter(ArtUtils.obtainAppComponentFromContext(this), this)

    override fun init(savedInstanceState: Bundle?) {
        val srlTopic = findViewById<SmartRefreshLayout>(R.id.srlTopic)
        initStatusLayout(srlTopic)
        // This first listener only closes the keyboard and finishes; the text watcher replaces it
        // as the text changes.
        tvStart.setOnClickListener {
            KeyBoardUtil.closeKeybord(etIput, this)
            finish()
        }
        srlTopic.setOnRefreshListener {
            getData()
        }
        ViewUtil.setRecycler(this, rvTopic, false)
        rvTopic.adapter = mTopicChoiceAdapter
        mTopicChoiceAdapter.setOnItemClickListener { adapter, view, pos ->
            if (mTopicChoiceAdapter.data.size > pos) {
                // Choice mode hands the topic to the publisher through EventBus and closes;
                // otherwise the topic's id is sent as a string to the detail screen.
                if (isChoice()) {
                    EventBus.getDefault().post(TopicCheckToPublishEvent(mTopicChoiceAdapter.data[pos] as TopicChoiceEntity))
                    finish()
                } else
                    TopicDetailActivity.launch(this, (mTopicChoiceAdapter.data[pos] as TopicChoiceEntity).id.toString())
            }
        }
        KeyBoardUtil.closeKeybord(etIput, this)
        etIput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, begin: Int, before: Int, count: Int) {
            }

            // The listener is set again on every change, so the button always matches the current
            // text: non-empty text makes it run start, and empty text makes it finish the screen.
            override fun onTextChanged(s: CharSequence?, begin: Int, before: Int, count: Int) {
                if (TUtils.isValue(s.toString())) {
                    tvStart.text = "搜索"
                    tvStart.setOnClickListener {
                        KeyBoardUtil.closeKeybord(etIput, this@TopicChoiceActivity)
                        start()
                    }
                } else {
                    tvStart.text = "取消"
                    tvStart.setOnClickListener {
                        KeyBoardUtil.closeKeybord(etIput, this@TopicChoiceActivity)
                        finish()
                    }
                }
            }
        })
        // Returning true for the search action consumes it, while other actions return false and
        // keep their default handling.
        etIput.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtil.closeKeybord(etIput, this)
                start()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

    }


    override fun getData() {
        ViewUtil.setSmartFinish(srlTopic)
        // The argument is true only while the list is empty, e.g. 0 items on the first load, and
        // false on a refresh after items are shown.
        mPresenter?.getTopicList(mTopicChoiceAdapter.data.size <= 0)
    }

    override fun getTopicChoiceSuccess(data: List<TopicChoiceEntity>) {

    }

    override fun getFriendSaySuccess(data: List<FriendSayRvEntity>) {

    }

    // Blocks a new search until the running query has called back
    var startSearch = true
    /**
     * A blank key does nothing and leaves startSearch true; otherwise the flag stays false until
     * the callback's baseCall resets it.
     */
    fun start() {
        if (!startSearch)return
        val call = object : JCallBack {
            override fun baseCall(o: Any?) {
                startSearch = true
            }

        }

        val key = etIput.text.toString()
        if (TUtils.isValue(key)) {
            startSearch = false
            // A fresh adapter per search keeps results out of the main list, and load-more reuses
            // the same key and callback with true as the second argument.
            val searchAdapter = TopicChoiceAdapter()
            mPresenter?.queryTopic(key, false, searchAdapter, call)
            FullScreenDialog.show(this, R.layout.dialog_topic_choice_search, object : FullScreenDialog.OnBindView {
                override fun onBind(dialog: FullScreenDialog, view: View) {
                    searchAdapter.setOnItemClickListener { adapter, view, pos ->
                        if (searchAdapter.data.size > pos) {
                            if (isChoice()) {
                                EventBus.getDefault().post(TopicCheckToPublishEvent(searchAdapter.data[pos] as TopicChoiceEntity))
                                // The dialog is dismissed before finishing, so it is not left over
                                // the closed screen.
                                dialog.doDismiss()
                                finish()
                            } else
                                TopicDetailActivity.launch(this@TopicChoiceActivity, (searchAdapter.data[pos] as TopicChoiceEntity).id.toString())
                        }
                    }
                    val rvSearch = view.findViewById<RecyclerView>(R.id.rvSearch)
                    ViewUtil.setRecycler(this@TopicChoiceActivity, rvSearch, false)
                    searchAdapter.setEnableLoadMore(true)
                    searchAdapter.setOnLoadMoreListener({
                        mPresenter?.queryTopic(key, true, searchAdapter, call)
                    }, rvSearch)
                    rvSearch.adapter = searchAdapter
                }
            }).setCancelButton("取消").setTitle("搜索结果")
        }


    }

    override fun onError() {
        // Stops the refresh animation so a failed load does not leave it spinning.
        ViewUtil.setSmartFinish(srlTopic)
        super.onError()
    }

    override fun getTopicCheckSuccess(data: TopicCheckEntity) {
        // The header appears only when topicVO is non-null and the screen is in choice mode;
        // otherwise it is hidden.
        if (data.topicVO != null && isChoice()) {
            val item = data.topicVO!!
            // A fixed resize query is appended to the image URL before it is loaded.
            Glide.with(this).load(item.image + "?imageView2/1/w/200/h/200")
                    .placeholder(R.mipmap.fd_icon_rv_say_loading)
                    .error(R.mipmap.fd_icon_rv_say_error)
                    .into(ivSAY)
            tvName.text = item.topicName
            tvContent.text = item.text
            tvDiscuss.text = "讨论 " + item.discussNum
            tvRead.text = "阅读 " + item.lookNum
            llContent.setOnClickListener {
                EventBus.getDefault().post(TopicCheckToPublishEvent(item))
                finish()
            }
            llHistory.visibility = View.VISIBLE
        } else {
            llHistory.visibility = View.GONE
        }
        // The list is replaced in both branches, whatever happens to the header.
        mTopicChoiceAdapter.setNewData(data.topicVOList)

    }

    companion object {
        /**
         * True opens the screen in selection mode, and false opens it for browsing.
         */
        fun launch(activity: Activity, isChoice: Boolean) {
            val intent = Intent(activity, TopicChoiceActivity::class.java)
            intent.putExtra("xc_value", isChoice)
            activity.startActivity(intent)
        }
    }

    /**
     * A missing extra reads as false, which means browse mode.
     */
    internal fun isChoice(): Boolean = intent.getBooleanExtra("xc_value", false)

}
