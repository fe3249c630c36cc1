/*
 * Declares the six challenge operations PresenterImpl provides: details, the full list, the
 * caller's own list, winners, joined users, and joining a mission. Methods taking a RequestModel
 * get their request parameters from the caller.
 */
package com.lorvelix.fit.fitmoudle.task.presenter;

import android.content.Context;

import com.lorvelix.fit.common.model.request.RequestModel;

public abstract interface PresenterInterface
{
    public abstract void getChallengesInfo(Context context, RequestModel model);

    public abstract void getChallengesList(Context context);

    public abstract void getChallengesWinners(Context context, RequestModel model);

    public abstract void getJoinChallengeUser(Context context, RequestModel model);

    public abstract void getMyChallengesList(Context context);

    public abstract void joinMission(Context context, RequestModel model);
}
