/*
 * Receives ReceiveMedalEvent through an EventBus @Subscribe method and sends a claim request with
 * the event's medal type and mission id. As its own UIInitListener, it then opens one
 * Mine03MedalDetailsActivity for each medal in the reply. Failures and the other interface methods
 * do nothing.
 */
package com.lorvelix.fit.manager.medalmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.fitmoudle.event.ReceiveMedalEvent;
import com.lorvelix.fit.fitmoudle.network.presenter.impl.MedalPresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine03MedalDetailsActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 领取勋章（主页面注册）：收到 ReceiveMedalEvent 后向服务器领取该类型的勋章，每枚新勋章打开一次勋章详情页
 */
public class MedalManager implements FitInterfaceUtils.UIInitListener
{
    private Context context;

    public MedalManager(Context context)
    {
        this.context = context;
    }

    @Subscribe
    public void onEvent(ReceiveMedalEvent event)
    {
        RequestModel model = new RequestModel();
        model.medalType = event.medalType;
        model.missionId = event.missionId;
        // A new presenter is created for each event with this manager as listener, so the reply
        // comes back to getDataSuccess.
        new MedalPresenterImpl(this).getReceiveMedalsSuccess(context, model);
    }

    @Override
    public <T> void getDataSuccess(T data)
    {
        // The reply is expected to be a PlanRecommendReformer; a null medalArray ends handling
        // without opening anything.
        PlanRecommendReformer reformer = (PlanRecommendReformer) data;
        if (reformer.medalArray == null)
            return;
        // Each medal starts its own details page, so a reply with three medals opens three pages,
        // the last one on top.
        for (MedalModel medal : reformer.medalArray)
        {
            Intent intent = new Intent(context, Mine03MedalDetailsActivity.class);
            intent.putExtra(Mine03MedalDetailsActivity.INTENT_FROM, Mine03MedalDetailsActivity.INTENT_FROM_VALUE);
            intent.putExtra("model", medal);
            context.startActivity(intent);
        }
    }

    @Override
    public <T> void getDataFail(T data)
    {
    }

    @Override
    public void fitOnClick(View view)
    {
    }

    @Override
    public void initLayout(Bundle savedInstanceState)
    {
    }

    @Override
    public <T> void onRefresh(T data)
    {
    }
}
