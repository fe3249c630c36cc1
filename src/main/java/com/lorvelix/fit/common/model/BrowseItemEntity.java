/*
 * Pairs a weekName string with a list of BrowseEntity items. Both fields stay null until set.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BrowseItemEntity implements Serializable
{
    public String weekName;
    public ArrayList<BrowseEntity> lstVideo;
}
