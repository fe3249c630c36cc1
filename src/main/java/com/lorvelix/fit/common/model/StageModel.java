/*
 * Groups ActionModel entries under one stage. The stage code and the counts are kept as Strings.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class StageModel implements Serializable
{
    public String stageCode;
    public String stageName;
    public String actionCount;
    public String actionNum;
    public String olapInfo;
    public String stageState;
    public ArrayList<ActionModel> actionArray;
    public String duration;

    public boolean isTrainStage()
    {
        // True only when stageCode is exactly "1". A null or any other code gives false.
        return "1".equals(stageCode);
    }
}
