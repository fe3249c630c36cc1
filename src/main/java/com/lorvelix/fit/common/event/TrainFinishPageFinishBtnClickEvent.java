/*
 * Hands subscribers the very PlanRecommendReformer instance the sender passed in.
 */
package com.lorvelix.fit.common.event;

import com.lorvelix.fit.common.reformer.PlanRecommendReformer;

public class TrainFinishPageFinishBtnClickEvent
{
    public PlanRecommendReformer planRecommendReformer;

    public TrainFinishPageFinishBtnClickEvent(PlanRecommendReformer planRecommendReformer)
    {
        this.planRecommendReformer = planRecommendReformer;
    }
}
