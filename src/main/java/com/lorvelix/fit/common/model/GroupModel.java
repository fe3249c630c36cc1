/*
 * Record whose individualArray holds PlanModel entries, with the same list name and element type
 * as CustomModel.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupModel implements Serializable
{
    public String groupId;
    public String groupName;
    public String groupInstuduce;
    public String numberOfParticipants;
    public ArrayList<PlanModel> individualArray;
}
