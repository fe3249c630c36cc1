/*
 * Placeholder page for when there are no training records: it inflates a layout holding a single
 * start-training button that posts "trainrecord_notrain_starttrain" on the default EventBus, the
 * same event the month page posts. The button's visibility is decided once, at construction, from
 * the host TrainRecordsActivity's noPushView.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsActivity;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;

public class TrainRecord_NoTrainFragment extends TrainRecBaseNavView {
    private Context mContext;
    private TextView trainRecNoTrainStartTrain;

    public TrainRecord_NoTrainFragment(Context context) {
        super(context);
        mContext = context;
        addView(onCreateView());
    }

    private View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.train_rec_notrain_fragment, null);
        trainRecNoTrainStartTrain = (TextView) view.findViewById(R.id.train_rec_noTrain_startTrain);

        trainRecNoTrainStartTrain.setOnClickListener(new FitAction(null) {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                EventBus.getDefault().post("trainrecord_notrain_starttrain");
                super.onClick(v);
            }
        });

        // The button is shown only when noPushView is GONE, and this is evaluated only at
        // construction. The cast requires a TrainRecordsActivity Context.
        trainRecNoTrainStartTrain.setVisibility(((TrainRecordsActivity)mContext).noPushView.getVisibility() == GONE ? VISIBLE : GONE);

        RelativeLayout.LayoutParams layoutParams;
        // -1 is MATCH_PARENT for both width and height, so the page fills its parent.
        layoutParams = new RelativeLayout.LayoutParams(-1,-1);
        view.setLayoutParams(layoutParams);
        return view;
    }
}
