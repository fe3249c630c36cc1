/*
 * Builds an in-memory tree of provinces, cities and areas from the area database, and translates a
 * single code to its name. getAllAreaInfo starts a province query in setAllAreaModel. Through
 * nested callbacks it then queries the cities of each province and the areas of each city, so the
 * whole tree loads synchronously within one call. Province codes and names end up as arrays on the
 * model, while city and area arrays go into maps keyed by their parent code. All database reads go
 * through the shared AreaDBUtils instance, using the stored context.
 */
package com.lorvelix.fit.supportlib.areadbinfo;

import android.content.Context;

import com.lorvelix.fit.supportlib.areadbinfo.model.AllAreaModel;
import com.lorvelix.fit.supportlib.areadbinfo.model.CodeAndNameModel;
import com.lorvelix.fit.supportlib.areadbinfo.utils.AreaDBUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 地区信息接口
 */

public class AreaInfoPresenterImpl {

    private Context context;

    public AreaInfoPresenterImpl(Context context) {
        this.context = context;
    }

    /**
     * Example: a province P with cities C1 and C2 yields cityNameMap and cityCodeMap entries under
     * key P, and areaNameMap and areaCodeMap entries under keys C1 and C2, each holding arrays in
     * query order.
     */
    public AllAreaModel getAllAreaInfo() {
        final AllAreaModel allAreaModel = new AllAreaModel();
        final HashMap cityNameMap = new HashMap();
        final HashMap cityCodeMap = new HashMap();
        final HashMap areaNameMap = new HashMap();
        final HashMap areaCodeMap = new HashMap();
        // Index 1 makes the province pass hand its arrays to setProvine. The province level passes
        // null maps, so provinces are never stored in any map.
        setAllAreaModel(null, null, "0", "", new GetAllAreaInterface() {
            @Override
            public void setProvine(String[] provinceCodelst, String[] provinceNamelst) {
                allAreaModel.provinceCodelst = provinceCodelst;
                allAreaModel.provinceNamelst = provinceNamelst;
            }

            @Override
            public void setNextLst(String provinceCode) {
                // Index 0 here means this callback's setProvine is never invoked; its empty body
                // only satisfies the interface.
                setAllAreaModel(cityNameMap, cityCodeMap, "1", provinceCode, new GetAllAreaInterface() {
                    @Override
                    public void setProvine(String[] cityCodelst, String[] cityNamelst) {
                    }

                    @Override
                    public void setNextLst(String cityCode) {
                        // The area level gets no callback, which ends the recursion.
                        setAllAreaModel(areaNameMap, areaCodeMap, "2", cityCode, null, 0);
                    }
                }, 0);
            }
        }, 1);
        allAreaModel.cityNameMap = cityNameMap;
        allAreaModel.cityCodeMap = cityCodeMap;
        allAreaModel.areaNameMap = areaNameMap;
        allAreaModel.areaCodeMap = areaCodeMap;
        return allAreaModel;
    }

    /**
     * type "0", "1" or "2" picks the province, city or area query. parentCode is the key written
     * into map and codemap, and index 1 requires a non-null callback.
     */
    private void setAllAreaModel(Map map, Map codemap, String type, String parentCode, GetAllAreaInterface getAllAreaInterface, int index) {
        String[] nameArray = null;
        String[] codeArray = null;
        CodeAndNameModel codeAndName = new CodeAndNameModel();
        if ("0".equals(type)) {
            codeAndName = AreaDBUtils.getInstance(context).getCodeAndNameProvinceLst();
        } else if ("1".equals(type)) {
            codeAndName = AreaDBUtils.getInstance(context).getCodeAndNameCityLst(parentCode);
        } else if ("2".equals(type)) {
            codeAndName = AreaDBUtils.getInstance(context).getCodeAndNameAreaLst(parentCode);
        }

        // The arrays are created on the first row. A query with no rows therefore leaves both
        // arrays null, and null is what gets stored in the maps or passed to setProvine.
        for (int i = 0; i < codeAndName.codeLst.size(); i++) {
            if (nameArray == null) {
                nameArray = new String[codeAndName.codeLst.size()];
                codeArray = new String[codeAndName.codeLst.size()];
            }
            nameArray[i] = codeAndName.nameLst.get(i);
            codeArray[i] = codeAndName.codeLst.get(i);

            // The child level for each code is loaded inside this loop, depth first, before the
            // next sibling row is handled.
            if (getAllAreaInterface != null) {
                getAllAreaInterface.setNextLst(codeAndName.codeLst.get(i));
            }
        }

        if (index == 1) {
            getAllAreaInterface.setProvine(codeArray, nameArray);
        }
        if (map != null) map.put(parentCode, nameArray);
        if (codemap != null) codemap.put(parentCode, codeArray);
    }

    public String codeToName(String code) {
        return AreaDBUtils.getInstance(context).codeToName(code);
    }
}
