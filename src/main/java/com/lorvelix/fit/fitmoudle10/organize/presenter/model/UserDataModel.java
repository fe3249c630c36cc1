/*
 * Holds sex, age, weight and height as strings, plus a list of type and value pairs in jsonArr.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.util.ArrayList;

public class UserDataModel {
    /**性别*/
    public String sex;
    /**年龄*/
    public String age;
    /**体重*/
    public String weight;
    /**身高*/
    public String height;
    public ArrayList<NormItemModel> jsonArr;
}
