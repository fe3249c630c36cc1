/*
 * Holds a single MaterialListModel for the share poster; null until assigned.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.MaterialListModel;

public class SharePosterReformer extends BaseReformer{

    public MaterialListModel materialList; //素材
}
