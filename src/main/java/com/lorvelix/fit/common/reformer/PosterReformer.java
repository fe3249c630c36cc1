/*
 * Serializable holder for two PosterModel lists, lstPosPacket and lstWmPacket, each with a
 * matching delete string, plus a lastUpdateTime string; it has no methods.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.PosterModel;

import java.io.Serializable;
import java.util.ArrayList;

public class PosterReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public String lastUpdateTime;
    public String deletePos;
    public String deleteWm;
    public ArrayList<PosterModel> lstPosPacket;
    public ArrayList<PosterModel> lstWmPacket;
}
