/*
 * Holds the loaded area tree: province codes and names as parallel arrays, and city and area
 * arrays in maps keyed by their parent code.
 */
package com.lorvelix.fit.supportlib.areadbinfo.model;

import java.util.Map;

public class AllAreaModel {

    public Map cityNameMap;

    public Map cityCodeMap;

    public Map areaNameMap;

    public Map areaCodeMap;

    public String[] provinceCodelst;

    public String[] provinceNamelst;
}
