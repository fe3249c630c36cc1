/*
 * Plain holder for a city's code and name, plus two maps for its areas.
 */
package com.lorvelix.fit.supportlib.areadbinfo.model;

import java.util.Map;

public class CityModel {

    public String code;

    public String name;

    public Map areaCodeLst;

    public Map areaLst;

}
