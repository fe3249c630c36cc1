/*
 * Lists the user's bound scales, one row each, and lets each row be unbound. Row content comes
 * from bindScaleModelList at the row's layoutPosition rather than from the String item, so
 * setBindScaleModelList must be called before binding. A tap on unbind first checks the network,
 * then notifies the OnUnBindListener and removes stored body-fat data. It then sends a bindScale
 * request with flag "0" through a FitMoudle10ApiPresenter. That presenter is built from the
 * context cast to BodyFatUnBindActivity, so the adapter must be created with such an activity.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.model.GetBindScaleModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat.BodyFatUnBindActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.FitMoudle10ApiPresenter;
import com.lorvelix.fit.fitmoudle10.organize.utils.BodyFastBindStoreUtils;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class BodyFatUnBindAdapter extends SuperAdapter<String> {
    private Context mContext;
    private ArrayList<GetBindScaleModel> bindScaleModelList;
    private OnUnBindListener listener;

    public BodyFatUnBindAdapter(Context context, List<String> items, int defLayoutId) {
        super(context, items, defLayoutId);
        this.mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final String item) {
        // The parallel model list needs at least as many entries as the adapter has items, or get
        // throws for the extra rows.
        final GetBindScaleModel getBindScaleModel = this.bindScaleModelList.get(layoutPosition);
        ((TextView)holder.findViewById(R.id.steelyard_title)).setText(getBindScaleModel.scaleName);
        holder.findViewById(R.id.steelyard_unbind).setOnClickListener(new FitAction(null) {
            @Override
            @Instrumented
            public void onClick(View param1View) {
                VdsAgent.onClick(this, param1View);
                // Without a network only the toast appears: the listener is not called, stored
                // data is kept, and no request is made.
                if (!CompDeviceInfoUtils.checkNetwork()) {
                    ToastUtils.makeToast(mContext, mContext.getResources().getString(R.string.no_network_error_hint));
                    return;
                }
                // The listener runs before local data is deleted and before the request is built.
                if (BodyFatUnBindAdapter.this.listener != null)
                    BodyFatUnBindAdapter.this.listener.onUnBind();
                BodyFastBindStoreUtils.delBodyFastData("-1", mContext);
                RequestModel requestModel = new RequestModel();
                // The request identifies the scale by this row's model, captured as final when the
                // row was bound.
                requestModel.scaleDeviceId = getBindScaleModel.scaleDeviceId;
                requestModel.scaleName = getBindScaleModel.scaleName;
                requestModel.flag = "0";
                new FitMoudle10ApiPresenter((BodyFatUnBindActivity) mContext).bindScale(mContext, requestModel);

                // FitAction's own onClick runs last, after the request has been issued.
                super.onClick(param1View);
            }
        });
    }

    /**
     * onBind reads this list with no null check, so it must be set before the RecyclerView binds
     * any row.
     */
    public void setBindScaleModelList(ArrayList<GetBindScaleModel> paramArrayList) {
        this.bindScaleModelList = paramArrayList;
    }

    public void setListener(OnUnBindListener unBindListener) {
        this.listener = unBindListener;
    }

    /**
     * Called on each unbind tap that passes the network check, before the request goes out.
     */
    public interface OnUnBindListener {
        void onUnBind();
    }
}
