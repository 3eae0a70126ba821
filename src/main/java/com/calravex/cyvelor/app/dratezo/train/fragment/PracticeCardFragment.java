/*
 * Shows the answer-card grid for a practice session, labelled by the type it was created with. Its
 * data comes from the hosting SpecialPracticeActivity. It pulls the answer list again on every
 * resume and whenever a CardRefreshEvent asks for a refresh. It talks back only through EventBus.
 * Tapping a cell posts PracticeCardItemEvent with that cell's index, and the two buttons post
 * PracticeCardRestOrContinueEvent. The fragment registers on the bus in initView and unregisters
 * in onDestroy, so the two must pair up on each instance.
 */
package com.calravex.cyvelor.app.dratezo.train.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.qualatec.commonlibrary.base.BaseFragment;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.dratezo.bean.PracticeAnswerSyncBean;
import com.calravex.cyvelor.app.dratezo.train.activity.SpecialPracticeActivity;
import com.calravex.cyvelor.app.dratezo.train.adapter.PracticeCardAdapter;
import com.calravex.cyvelor.event.CardRefreshEvent;
import com.calravex.cyvelor.event.PracticeCardItemEvent;
import com.calravex.cyvelor.event.PracticeCardRestOrContinueEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeCardFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key under which newInstance stores the card type.
     */
    private static final String FRAGMENTTYPE = "fragmenttype";
    @BindView(R.id.gridview_practice_card)
    GridView testCard;
    @BindView(R.id.tv_practice_fragment_card_rest)
    TextView restBtn;
    @BindView(R.id.tv_practice_fragment_card_continue)
    TextView continueBtn;
    @BindView(R.id.practice_fragment_card_type)
    TextView cardTypeTv;
    private PracticeCardAdapter mCardAdapter;

    /**
     * The list is the one the activity returns, and the adapter is given that same reference.
     */
    ArrayList<PracticeAnswerSyncBean> mAnswerList;

    /**
     * The type is kept in the fragment arguments rather than a field, so it is still there when
     * the system recreates the fragment.
     */
    public static PracticeCardFragment newInstance(int type) {
        Bundle args = new Bundle();
        PracticeCardFragment fragment = new PracticeCardFragment();
        args.putInt(FRAGMENTTYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // If the argument is missing, the default is 1. A value of 1 shows the special-practice
        // label, and any other value shows the quick-practice label.
        int fragmentType = getArguments().getInt(FRAGMENTTYPE, 1);
        if (fragmentType == 1) {
            cardTypeTv.setText("专项练习");
        } else {
            cardTypeTv.setText("快速练习");
        }
        initListener();
        // EventBus rejects registering the same subscriber twice, so this must run only once per
        // instance before onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initListener() {
        restBtn.setOnClickListener(this);
        continueBtn.setOnClickListener(this);

        testCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PracticeCardItemEvent event = new PracticeCardItemEvent();
                event.setCurrentItem(position);
                EventBus.getDefault().post(event);
            }
        });
    }


    /**
     * Handles CardRefreshEvent on the main thread, because refresh replaces the grid adapter. It
     * acts only when the event's refresh flag is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFontSize(CardRefreshEvent cardRefreshEvent) {
        if (cardRefreshEvent.isRefresh()) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops bus events from reaching a destroyed fragment's views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void createFragment(Bundle savedInstanceState) {
    }

    public void refresh() {
        // The host must be SpecialPracticeActivity, or this cast throws ClassCastException. If the
        // activity returns null, the grid keeps whatever it showed before.
        mAnswerList = ((SpecialPracticeActivity) getActivity()).getAnswerListFromActivity();
        if (mAnswerList != null) {
            // Each refresh builds a new adapter instead of updating the old one, so the cell
            // colors are recomputed from the current answers.
            mCardAdapter = new PracticeCardAdapter(getActivity(), mAnswerList);
            testCard.setAdapter(mCardAdapter);
            mCardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume makes answers given on the question pages show up when the user
        // comes back to the card.
        refresh();
    }

    @Override
    public void getData() {
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_practice_card;
    }

    @Override
    public void onClick(View v) {
        // The boolean in the posted event tells listeners which button was pressed: true for rest,
        // false for continue.
        switch (v.getId()) {
            case R.id.tv_practice_fragment_card_rest:
                //如果点的是 休息一下
                EventBus.getDefault().post(new PracticeCardRestOrContinueEvent(true));
                break;
            case R.id.tv_practice_fragment_card_continue:
                //如果点的是 继续考试
                EventBus.getDefault().post(new PracticeCardRestOrContinueEvent(false));
                break;
        }
    }
}
