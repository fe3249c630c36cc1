/*
 * Shows a dialog with three linked pickers for choosing a province, a city and a district, then
 * reports the chosen names and codes to a listener. getAllAreaInfo reads the area data from
 * AreaDBUtils by walking the levels through nested GetAllAreaInterface callbacks. It fills static
 * arrays and maps keyed by each parent's code. createDialog calls init to load that data when any
 * piece is empty, builds the views, and then calls initControl. initControl selects the first
 * entry at each level and wires the pickers so that changing a higher level refills the lower
 * ones. One shared instance holds the dialog and the current selection until clear drops the
 * dialog.
 */
package com.lorvelix.fit.fitmoudle13.shop.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.widget.CustomNumberPicker;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.supportlib.areadbinfo.GetAllAreaInterface;
import com.lorvelix.fit.supportlib.areadbinfo.model.CodeAndNameModel;
import com.lorvelix.fit.supportlib.areadbinfo.utils.AreaDBUtils;

import java.util.HashMap;
import java.util.Map;

public class AreaUtils {
    /**
     * The dialog is built on the first createDialog call and reused by later calls until clear
     * sets it back to null.
     */
    private Dialog dialog;
    private CustomNumberPicker select_province, select_city, select_area;
    /**
     * The listeners in initControl keep these in step with the pickers, and the save button passes
     * them as they stand to onSelect.
     */
    private String province, city, area,provinceCode,cityCode,areaCode; //省、市、区名称及编码
    private RTextView btn_cancel;
    private static AreaUtils instance;
    /**
     * Province names and codes share indexes: PROVINCESNAME[i] is the name of the province whose
     * code is PROVINCESCODE[i]. Both are set by getAllAreaInfo.
     */
    public static String[] PROVINCESNAME = null;
    public static String[] PROVINCESCODE = null;
    /**
     * Keyed by province code; each value is a String[] of city names that runs parallel to the
     * code array under the same key in cityCodeMap.
     */
    public static Map cityMap = new HashMap<>();
    public static Map cityCodeMap = new HashMap<>();
    /**
     * Keyed by city code; each value is a String[] of district names that runs parallel to the
     * array under the same key in areaCodeMap.
     */
    public static Map areaMap = new HashMap<>();
    public static Map areaCodeMap = new HashMap<>();
    /**
     * Creates the instance on the first call, with no lock taken; every caller then shares its
     * dialog and selection fields.
     */
    public static AreaUtils getInstance() {
        if (instance == null) {
            instance = new AreaUtils();
        }
        return instance;
    }

    /**
     * Fills the three pickers from the static data, selects index 0 at each level and registers
     * the listeners. The picker and btn_cancel fields must already be found by createDialog, and
     * the data must already be loaded.
     */
    private void initControl(){
        select_province.setDisplayedValues(PROVINCESNAME);
        select_province.setMinValue(0);
        select_province.setMaxValue(PROVINCESNAME.length - 1);
        select_province.setValue(0);
        // Seeding the selection to index 0 at every level means that saving without scrolling
        // reports the first province, its first city and that city's first district.
        province = PROVINCESNAME[0];
        provinceCode = PROVINCESCODE[0];

        String[] levelCityLst = (String[]) cityMap.get(provinceCode);
        String[] levelCityCodeLst = (String[]) cityCodeMap.get(provinceCode);
        select_city.setDisplayedValues(levelCityLst);
        select_city.setMinValue(0);
        select_city.setMaxValue(levelCityLst.length - 1);
        select_city.setValue(0);
        city = levelCityLst[0];
        cityCode = levelCityCodeLst[0];

        String[] levelAreaLst = (String[]) areaMap.get(cityCode);
        String[] levelAreaCodeLst = (String[]) areaCodeMap.get(cityCode);
        select_area.setDisplayedValues(levelAreaLst);
        select_area.setMinValue(0);
        select_area.setMaxValue(levelAreaLst.length - 1);
        select_area.setValue(0);
        area = levelAreaLst[0];
        areaCode = levelAreaCodeLst[0];

        // Blocking descendant focus keeps the pickers' inner text field from taking focus, so
        // values can only be scrolled, not typed.
        select_province.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        select_city.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        select_area.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        select_province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                province = PROVINCESNAME[newVal];
                provinceCode = PROVINCESCODE[newVal];
                // The range shrinks to 0..0 before the displayed array is swapped. This stops the
                // picker from indexing the new, possibly shorter array with the old range, for
                // example an old max of 14 against a new list of 3 cities.
                select_city.setMinValue(0);
                select_city.setMaxValue(0);
                String[] levelCityLst = (String[]) cityMap.get(provinceCode);
                String[] levelCityCodeLst = (String[]) cityCodeMap.get(provinceCode);
                select_city.setDisplayedValues(levelCityLst);  //将新的列表传入城市的选择控件中
                select_city.setMinValue(0);
                select_city.setMaxValue(levelCityLst.length - 1);  //更新城市数组各项的起止坐标
                select_city.setValue(0);
                // Changing province resets city and district to index 0, so the stored selection
                // matches what the pickers now show.
                city = levelCityLst[0];
                cityCode = levelCityCodeLst[0];

                // The same shrink-then-swap order refills the district picker for the newly chosen
                // first city.
                select_area.setMinValue(0);
                select_area.setMaxValue(0);
                String[] levelAreaLst = (String[]) areaMap.get(cityCode);
                String[] levelAreaCodeLst = (String[]) areaCodeMap.get(cityCode);
                select_area.setDisplayedValues(levelAreaLst);
                select_area.setMinValue(0);
                select_area.setMaxValue(levelAreaLst.length - 1);
                select_area.setValue(0);
                area = levelAreaLst[0];
                areaCode = levelAreaCodeLst[0];
            }
        });
        select_city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The city arrays are fetched again with the current provinceCode, so newVal
                // indexes the same list that the province listener loaded into this picker.
                String[] levelCityLst = (String[]) cityMap.get(provinceCode);
                String[] levelCityCodeLst = (String[]) cityCodeMap.get(provinceCode);
                city = levelCityLst[newVal];
                cityCode = levelCityCodeLst[newVal];

                select_area.setMinValue(0);
                select_area.setMaxValue(0);
                String[] levelAreaLst = (String[]) areaMap.get(cityCode);
                String[] levelAreaCodeLst = (String[]) areaCodeMap.get(cityCode);
                select_area.setDisplayedValues(levelAreaLst);
                select_area.setMinValue(0);
                select_area.setMaxValue(levelAreaLst.length - 1);
                select_area.setValue(0);
                area = levelAreaLst[0];
                areaCode = levelAreaCodeLst[0];
            }
        });
        select_area.setOnValueChangedListener(new NumberPicker.OnValueChangeListener(){

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only the district changes here; the province and city stay as they were.
                String[] levelAreaLst = (String[]) areaMap.get(cityCode);
                String[] levelAreaCodeLst = (String[]) areaCodeMap.get(cityCode);

                area = levelAreaLst[newVal];
                areaCode = levelAreaCodeLst[newVal];
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Dismissing only hides the dialog; the instance keeps it, so the next
                // createDialog shows it again with the last selection.
                dialog.dismiss();
            }
        });
    }

//获取某一级地区的名称和编码列表
    private void setAllAreaModel( HashMap<String, String[]> nameMap, HashMap<String, String[]> codeMap, String level,
                                  String pCode, GetAllAreaInterface instance, int tag, Context mContext){
        // Level "0" reads provinces, "1" reads the cities under pCode and "2" reads the districts
        // under pCode. The arrays stay null when the list is empty, so an empty level stores null
        // under pCode.
        String[] levelLst = null ,levelCodeLst = null;
        CodeAndNameModel codeAndNameModel = new CodeAndNameModel();
        if("0".equals(level)){
            codeAndNameModel = AreaDBUtils.getInstance(mContext).getCodeAndNameProvinceLst();
        }else if("1".equals(level)){
            codeAndNameModel = AreaDBUtils.getInstance(mContext).getCodeAndNameCityLst(pCode);
        }else if("2".equals(level)){
            codeAndNameModel = AreaDBUtils.getInstance(mContext).getCodeAndNameAreaLst(pCode);
        }

        // Each entry's name and code go into parallel arrays, and setNextLst is called with that
        // code before the loop moves on. Loading therefore recurses depth-first into the next
        // level.
        for(int i = 0;i < codeAndNameModel.codeLst.size();i ++){
            if(levelLst == null){
                levelLst = new String[codeAndNameModel.codeLst.size()];
                levelCodeLst =  new String[codeAndNameModel.codeLst.size()];
            }
            levelLst[i] = codeAndNameModel.nameLst.get(i);
            levelCodeLst[i] = codeAndNameModel.codeLst.get(i);
            if(null != instance){
                instance.setNextLst(codeAndNameModel.codeLst.get(i));
            }
        }
        // tag 1 marks the province pass, whose arrays go to setProvine instead of a map. That call
        // happens only after every lower level has been loaded.
        if(tag == 1 && instance != null){
            instance.setProvine(levelCodeLst,levelLst);
        }
        // Results are keyed by the parent code, so cities land under their province code and
        // districts under their city code.
        if(nameMap != null){
            nameMap.put(pCode, levelLst);
        }
        if(codeMap != null){
            codeMap.put(pCode, levelCodeLst);
        }
    }


    /**
     * Dismisses and drops the dialog, so the next createDialog builds a new one with fresh views
     * and the selection reset to index 0.
     */
    public void clear(){
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 创建城市筛选对话框
     * @param context
     * @param listener
     */
    public void createDialog(Context context, final OnCitySelectorListener listener) {
        // A dialog built earlier is shown again as it was, with its previous selection. Its save
        // button still calls the listener captured when it was built, not the one passed now.
        if (dialog != null){
            dialog.show();
            VdsAgent.showDialog(dialog);
        } else {
            try{
                // Area data is loaded first, since initControl reads the static arrays and maps.
                init(context);//初始化
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCanceledOnTouchOutside(false);
                View view = LayoutInflater.from(context).inflate(R.layout.select_province_mall_dialog, null);

                RelativeLayout select_province_layout = (RelativeLayout) view.findViewById(R.id.select_province_l);
                select_province = (CustomNumberPicker) view.findViewById(R.id.select_province_mall);
                select_city = (CustomNumberPicker) view.findViewById(R.id.select_city_mall);
                select_area = (CustomNumberPicker) view.findViewById(R.id.select_area_mall);

                select_province.updateView(R.color.color_313131, 16);
                select_province.setNumberPickerDividerColor(R.color.color_ffd208);
                select_city.updateView(R.color.color_313131, 16);
                select_city.setNumberPickerDividerColor(R.color.color_ffd208);
                select_area.updateView(R.color.color_313131, 16);
                select_area.setNumberPickerDividerColor(R.color.color_ffd208);
                RTextView btn_save = (RTextView) view.findViewById(R.id.btn_save);
                btn_cancel = (RTextView) view.findViewById(R.id.btn_cancel);
                dialog.setContentView(view);
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                // The width is 86.1% of BaseApplication.screenWidth, for example (int) 929.88 =
                // 929 px on a 1080 px screen; the height follows the content.
                lp.width = (int) (0.861 * BaseApplication.screenWidth);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                dialog.getWindow().setAttributes(lp);
                // This must run after the pickers and btn_cancel are found above, since it fills
                // and wires them.
                initControl();
                btn_save.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The values reported are whatever the picker listeners last stored.
                        if (listener != null)
                            listener.onSelect(province,provinceCode,city,cityCode,area,areaCode);
                        dialog.dismiss();
                    }
                });
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                if(select_province_layout != null)
                select_province_layout.startAnimation(animation);
                // Outside-touch cancel, turned off earlier, is switched on just before showing, so
                // a tap outside the shown dialog dismisses it.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                VdsAgent.showDialog(dialog);
            }catch (Exception e){
                // Any failure while building goes through clear, which drops the half-made dialog
                // so the next call starts over. The error is only logged.
                LogUtils.e(e);
                clear();
            }
        }
    }

    /**
     * Builds fresh local maps, fills them through one synchronous depth-first walk of provinces,
     * cities and districts, and only then assigns them to the static fields. The static maps are
     * therefore replaced whole, never filled in place.
     */
    public void getAllAreaInfo(final Context mContext){
        //初始化数据
        final HashMap<String, String[]> cNameMap = new HashMap<String, String[]>();
        final HashMap<String, String[]> cCodeMap = new HashMap<String, String[]>();
        final HashMap<String, String[]> aNameMap = new HashMap<String, String[]>();
        final HashMap<String, String[]> aCodeMap = new HashMap<String, String[]>();

        // The province pass uses null maps and tag 1, so provinces arrive through setProvine. Each
        // province code goes to setNextLst, which loads that province's cities, and each city code
        // in turn loads its districts.
        setAllAreaModel(null, null, "0", "", new GetAllAreaInterface() {

            @Override
            public void setProvine(String[] proinceCodeLst, String[] proinceNameLst) {
                PROVINCESCODE = proinceCodeLst;
                PROVINCESNAME = proinceNameLst;
            }

            @Override
            public void setNextLst( final String pCode) {
                setAllAreaModel(cNameMap, cCodeMap, "1", pCode, new GetAllAreaInterface() {

                    @Override
                    public void setProvine(String[] codeLst, String[] nameLst) {
                    }
                    @Override
                    public void setNextLst(final String pCode) {

                        // The district level passes no callback, which ends the recursion.
                        setAllAreaModel(aNameMap, aCodeMap, "2", pCode, null, 0, mContext);
                    }
                }, 0, mContext);
            }
        }, 1, mContext);
        cityMap = cNameMap;
        cityCodeMap = cCodeMap;
        areaMap = aNameMap;
        areaCodeMap = aCodeMap;
    }

    /**
     * 地址数据初始化
     * @param mContext
     */
    public void init(Context mContext) {
        // Any single missing piece triggers a full reload of all three levels.
        if (PROVINCESNAME == null || PROVINCESCODE == null || cityMap.size() == 0 || cityCodeMap.size() == 0 || areaMap.size() == 0 || areaCodeMap.size() == 0) {
            getAllAreaInfo(mContext);
        }
    }
    /**
     * 城市选择回调
     */
    public interface OnCitySelectorListener {
        /**
         * Each name and code pair comes from the same index of the lists for its level.
         */
        void onSelect(String province, String provinceCode,
                      String city, String cityCode,
                      String area, String areaCode);
    }

}
