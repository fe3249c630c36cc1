/*
 * Callback through which AreaInfoPresenterImpl receives the province arrays and triggers loading
 * of the next level for each code.
 */
package com.lorvelix.fit.supportlib.areadbinfo;

public interface GetAllAreaInterface {

    void setProvine(String[] provinceCodelst, String[] provinceNamelst);

    void setNextLst(String code);
}
