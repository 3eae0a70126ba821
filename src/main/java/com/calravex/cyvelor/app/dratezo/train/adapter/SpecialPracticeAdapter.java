/*
 * Pages through a list of questions, one fragment per question. Each fragment is built from its
 * question serialized to JSON. When type is not 0, one extra last page holds the answer card, and
 * type is passed on to it. setData must be called before the pager asks for items, because getItem
 * reads the list without a null check.
 */
package com.calravex.cyvelor.app.dratezo.train.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.qualatec.commonlibrary.parse.JsonMananger;
import com.calravex.cyvelor.app.dratezo.bean.SpecialPracticeBean;
import com.calravex.cyvelor.app.dratezo.train.fragment.PracticeCardFragment;
import com.calravex.cyvelor.app.dratezo.train.fragment.SpecialPracticeFragment;

import java.util.List;

public class SpecialPracticeAdapter extends FragmentStatePagerAdapter {
    private List<SpecialPracticeBean.SpecialExamQusetionBean> questionsBean;
    /**
     * 0 means no answer-card page. Any other value adds that page and is handed to
     * PracticeCardFragment.
     */
    int type = 0;

    public SpecialPracticeAdapter(FragmentManager fm, int type) {
        super(fm);
        this.type = type;
    }

    /**
     * Only the reference is swapped here. The caller must call notifyDataSetChanged for the pager
     * to rebuild its pages.
     */
    public void setData(List<SpecialPracticeBean.SpecialExamQusetionBean> questionsBean) {
        this.questionsBean = questionsBean;
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the last question exists only when getCount added the card page. With 10
        // questions, positions 0 to 9 are questions and 10 is the card.
        if (position < questionsBean.size()) {
            // The question is handed to the page as a JSON string rather than as the bean.
            return SpecialPracticeFragment.newInstance(JsonMananger.beanToJson(questionsBean.get(position)));
        } else {
            return PracticeCardFragment.newInstance(type);
        }
    }

    @Override
    public int getCount() {
        if (type == 0) {
            return questionsBean != null ? questionsBean.size() : 0;
        } else {
            // one extra page for the answer card
            return questionsBean != null ? questionsBean.size() + 1 : 0;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page get recreated on notifyDataSetChanged
        return POSITION_NONE;
    }
}
