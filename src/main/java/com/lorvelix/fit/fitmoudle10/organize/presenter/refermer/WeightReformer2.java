/*
 * Serializable container bundling the body-fat, girth and WeightReformer3 results, with an
 * isNeedGetDataFromDB flag that starts true.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

public class WeightReformer2 extends BaseReformer implements Serializable {

    public BodyFastReformer bodyFastReformer;
    public SurroundReformer surroundReformer;
    public WeightReformer3 weightReformer3;

    public boolean isNeedGetDataFromDB = true;
}
