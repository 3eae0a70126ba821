/*
 * Lets the user pick an area from a city list screen and reports the choice to listeners over the
 * default EventBus. Tapping tvArea starts CityListSelectActivity for a result. onActivityResult
 * reads the returned city, shows its name, posts an SLEvaluateAnswerEvent with the city id and
 * turns tvSubmit on. tvSubmit posts a separate event of the same type, so subscribers tell the two
 * apart only by the event's values.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.coorchice.library.SuperTextView
import com.lljjcoder.style.citylist.CityListSelectActivity
import com.lljjcoder.style.citylist.bean.CityInfoBean

import org.greenrobot.eventbus.EventBus

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateAnswerEvent

class SLEvaluateTwoFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_slevaluate_two, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onCreateView has returned, so view holds the
        // inflated layout here.
        view!!.findViewById<SuperTextView>(R.id.tvArea).setOnClickListener {
            val intent = Intent(context, CityListSelectActivity::class.java)
            // Request code 50 is the only one onActivityResult handles; with any other code the
            // picked city would be ignored.
            startActivityForResult(intent, 50)
        }
        // The submit event does not carry the city, which was already posted when it was picked;
        // this one always goes out with -1 and 0.
        view!!.findViewById<SuperTextView>(R.id.tvSubmit).setOnClickListener { EventBus.getDefault().post(SLEvaluateAnswerEvent(-1, 0)) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 50) {
            // A cancelled or otherwise non-OK result, or no Intent, leaves the area text, the
            // events and the submit button unchanged.
            if (resultCode != RESULT_OK) {
                return
            }
            if (data == null) {
                return
            }
            val cityInfoBean = data.extras?.getParcelable<CityInfoBean>("cityinfo") as CityInfoBean
            val tvAnswer = view!!.findViewById<SuperTextView>(R.id.tvArea)
            tvAnswer.text = cityInfoBean.name
            // The same event type as submit, here with first value 7 and the city id converted to
            // Int.
            EventBus.getDefault().post(SLEvaluateAnswerEvent(7, cityInfoBean.id.toInt()))
            // The submit button is enabled and restyled only on this path, so it changes only
            // after a city has come back at least once.
            view!!.findViewById<SuperTextView>(R.id.tvSubmit).setEnabled(true)
            view!!.findViewById<SuperTextView>(R.id.tvSubmit).setSolid(Color.parseColor("#F15048"))
            view!!.findViewById<SuperTextView>(R.id.tvSubmit).setTextColor(Color.parseColor("#FFFFFF"))
        }
    }

    companion object {
        fun newInstance(): SLEvaluateTwoFragment = SLEvaluateTwoFragment()
    }

}
