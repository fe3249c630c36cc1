/*
 * Pairs customDay and lockStatus strings with a list of PlanModel entries named individualArray.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomModel implements Serializable
{
    public String customDay;
    public String lockStatus;
    public ArrayList<PlanModel> individualArray;
}
