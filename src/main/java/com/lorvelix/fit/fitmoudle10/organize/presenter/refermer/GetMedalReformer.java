/*
 * Result holder for a medal list; list is null until a caller assigns it.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.MedalListModel;

import java.util.ArrayList;

public class GetMedalReformer extends BaseReformer{

    public ArrayList<MedalListModel> list;
}
