/*
 * Serializable result of joining a challenge: the joined challenge's model plus a message string,
 * on top of BaseReformer.
 */
package com.lorvelix.fit.fitmoudle.task.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;

import java.io.Serializable;

public class ChallengesJoinReformer extends BaseReformer implements Serializable
{
    public ChallengesModel challengesJoinData;
    public String message;
}
