/*
 * Starts the challenge HTTP requests through one shared ApiImpl. Each method resolves its endpoint
 * from EnumConstant.FitUrl with a fresh ReformerImpl, then calls getHttp with the caller's
 * Context, the UIInitListener given at construction, a reformer that turns that endpoint's JSON
 * into a reformer object, and a RequestModel. The methods share no other state, so they can be
 * called in any order.
 */
package com.lorvelix.fit.fitmoudle.task.presenter;

import android.content.Context;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle.task.reformer.ChallengesInfoReformerImpl;
import com.lorvelix.fit.fitmoudle.task.reformer.ChallengesJoinReformerImpl;
import com.lorvelix.fit.fitmoudle.task.reformer.ChallengesJoinUsersReformerImpl;
import com.lorvelix.fit.fitmoudle.task.reformer.ChallengesListReformerImpl;
import com.lorvelix.fit.fitmoudle.task.reformer.ChallengesWinnerReformerImpl;
import com.lorvelix.fit.supportlib.CommonUtils;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

public class PresenterImpl
        implements PresenterInterface
{
    private ApiInterface api = new ApiImpl();
    /**
     * Passed to every request; set once in the constructor and never replaced.
     */
    private FitInterfaceUtils.UIInitListener uiListener;

    public PresenterImpl(FitInterfaceUtils.UIInitListener uiInitListener)
    {
        this.uiListener = uiInitListener;
    }

    public void getChallengesInfo(Context context, RequestModel model)
    {
        this.api.getHttp(new ReformerImpl().getURL(EnumConstant.FitUrl.getChallengeDet), context, this.uiListener, new ChallengesInfoReformerImpl(), model);
    }

    public void getChallengesList(Context context) {
        // The caller passes no parameters, so an empty RequestModel is sent; getMyChallengesList
        // does the same and also parses with ChallengesListReformerImpl.
        api.getHttp(new ReformerImpl().getURL(EnumConstant.FitUrl.getChallenge), context, uiListener, new ChallengesListReformerImpl(), new RequestModel());
    }

    public void getChallengesWinners(Context context, RequestModel model) {
        this.api.getHttp(new ReformerImpl().getURL(EnumConstant.FitUrl.GetWinners), context, this.uiListener, new ChallengesWinnerReformerImpl(), model);
    }

    public void getJoinChallengeUser(Context context, RequestModel model) {
        this.api.getHttp(new ReformerImpl().getURL(EnumConstant.FitUrl.getJoinChallengeUser), context, this.uiListener, new ChallengesJoinUsersReformerImpl(), model);
    }

    public void getMyChallengesList(Context context)
    {
        this.api.getHttp(new ReformerImpl().getURL(EnumConstant.FitUrl.getJoinChallenge), context, this.uiListener, new ChallengesListReformerImpl(), new RequestModel());
    }

    public void joinMission(Context context, RequestModel model) {
        // CommonUtils.deleteMyAllCache runs for the joinMission key first, so it completes before
        // getHttp is called.
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.joinMission);
        this.api.getHttp(new ReformerImpl().getURL(EnumConstant.FitUrl.joinMission), context, this.uiListener, new ChallengesJoinReformerImpl(), model);
    }
}
