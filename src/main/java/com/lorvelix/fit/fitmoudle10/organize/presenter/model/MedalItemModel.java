/*
 * Groups up to three MedalModel references, and any of them may be left null.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.model.MedalModel;

public class MedalItemModel {
    public MedalModel medalModel1;
    public MedalModel medalModel2;
    public MedalModel medalModel3;
}
