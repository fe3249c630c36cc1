/*
 * Plain holder pairing one area code with its name.
 */
package com.lorvelix.fit.supportlib.areadbinfo.model;

public class AreaModel {

    /**地区Code*/
    public String code;

    /**地区Name*/
    public String name;

}
