/*
 * Plain holder for a province's code and name, plus two maps for its cities.
 */
package com.lorvelix.fit.supportlib.areadbinfo.model;

import java.util.Map;

public class ProvinceModel {

    public String code;

    public String name;

    public Map cityCodeLst;

    public Map cityLst;

}
