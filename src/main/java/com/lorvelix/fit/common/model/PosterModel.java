/*
 * Holds packetId, packetName and a PosterItemModel list, matching the shape of
 * ResponseModel.PosterDataItem01.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PosterModel implements Serializable
{
    public String packetId;
    public String packetName;
    public ArrayList<PosterItemModel> lstMaterial;
}
