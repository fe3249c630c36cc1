/*
 * Group answer: the group's id, name, intro, image URL and participant count as strings, plus a
 * list of ResponseModel.GroupData.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class GrpData extends BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    public String groupId;
    public String groupName;
    public String introduce;
    public String imageURL;
    public String numberOfParticipants;
    public ArrayList<ResponseModel.GroupData> lstGroup;
}
