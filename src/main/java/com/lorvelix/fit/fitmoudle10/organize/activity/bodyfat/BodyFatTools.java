/*
 * Static helpers for the body-fat screens. They build the zeroed lists of ten measurement items
 * shown before real data arrives, add a display unit to a value, pick a color resource from a
 * status label, format dates for display, and turn scale item ids into JSON keys. getInitList and
 * initJsonArrList produce the same ten items in the same order. One keys each item by scale item
 * id, the other by the key typeConvetKey gives for that id, so index i in one list matches index i
 * in the other. No state is kept between calls.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat;

import com.kitnew.ble.QNItemData;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.NormData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.NormItemModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class BodyFatTools {
    /**
     * Picks a unit from the Chinese item name in m.qnItemData and appends it to m.value, which is
     * used exactly as given. Percentage items get "%", the visceral-fat level gets its level
     * suffix, basal metabolism gets "kcal", the mass items get "kg" and body age gets its years
     * suffix. Any other name gets no unit. For example, value "23.5" on the body-fat-rate name
     * becomes "23.5%".
     */
    public static String addNormUnit(NormData m){
        String unit = "";
        switch (m.qnItemData.name){
            case "体脂率" :
            case "皮下脂肪率" :
            case "蛋白质" :
            case "体水分" :
            case "骨骼肌率" :
                unit = "%";
                break;
            case "内脏脂肪等级" :
                unit = "级";
                break;
            case "基础代谢量" :
                unit = "kcal";
                break;
            case "骨量" :
            case "肌肉量" :
            case "去脂体重" :
                unit = "kg";
                break;
            case "体年龄" :
                unit = "岁";
                break;
            default :
                unit = "";
                break;
        }
        return m.value + unit;
    }

    /**
     * The ids in order are 2, 3, 4, 6, 5, 12, 7, 9, 10, 11, which typeConvetKey maps to weight,
     * bmi, bodyfat, visfat, subfat, bmr, water, muscle, bone and protein. That is the same order
     * initJsonArrList uses. The entries with ids 6 and 12 start at "0", and the rest start at
     * "0.0".
     */
    public static ArrayList<NormData> getInitList() {
        ArrayList<NormData> list = new ArrayList();

        NormData weightModel = new NormData();
        weightModel.value = "0.0";
        weightModel.qnItemData = new QNItemData(2, 0.0F);
        list.add(weightModel);

        NormData bmiModel = new NormData();
        bmiModel.value = "0.0";
        bmiModel.qnItemData = new QNItemData(3, 0.0F);
        list.add(bmiModel);

        NormData bodyfatModel = new NormData();
        bodyfatModel.value = "0.0";
        bodyfatModel.qnItemData = new QNItemData(4, 0.0F);
        list.add(bodyfatModel);

        NormData largeModel = new NormData();
        largeModel.value = "0";
        largeModel.qnItemData = new QNItemData(6, 0.0F);
        list.add(largeModel);

        NormData averageModel = new NormData();
        averageModel.value = "0.0";
        averageModel.qnItemData = new QNItemData(5, 0.0F);
        list.add(averageModel);

        NormData oxygenModel = new NormData();
        oxygenModel.value = "0";
        oxygenModel.qnItemData = new QNItemData(12, 0.0F);
        list.add(oxygenModel);

        NormData pulsationModel = new NormData();
        pulsationModel.value = "0.0";
        pulsationModel.qnItemData = new QNItemData(7, 0.0F);
        list.add(pulsationModel);

        NormData rateModel = new NormData();
        rateModel.value = "0.0";
        rateModel.qnItemData = new QNItemData(9, 0.0F);
        list.add(rateModel);

        NormData voiceModel = new NormData();
        voiceModel.value = "0.0";
        voiceModel.qnItemData = new QNItemData(10, 0.0F);
        list.add(voiceModel);

        NormData oxidizeModel = new NormData();
        oxidizeModel.value = "0.0";
        oxidizeModel.qnItemData = new QNItemData(11, 0.0F);
        list.add(oxidizeModel);

        return list;
    }

    /**
     * A label that matches no case keeps this starting color. The "不达标" and "严重偏低" cases set the
     * same color, so for those two labels the result is no different from an unmatched one.
     */
    public static int getNormColor(NormData m){
        int res = R.color.color_44d8e3;
        switch (m.state){
            case "偏低" :
                res = R.color.color_43bbeb;
                break;
            case "不达标" :
            case "严重偏低" :
                res = R.color.color_44d8e3;
                break;
            case "充足" :
                res = R.color.color_6ac336;
                break;
            case "达标" :
            case "标准" :
                res = R.color.color_2ac77d;
                break;
            case "偏高" :
                res = R.color.color_ffa155;
                break;
            case "严重偏高" :
                res = R.color.color_ff6a49;
                break;
        }

        return res;
    }

    /**
     * Turns a yyyy-MM-dd string into a display label. Today and yesterday get relative words,
     * other dates in the current year show month and day without leading zeros, and dates in any
     * other year also show the year. Today and yesterday are found by plain string equality with
     * dates formatted the same way, so the input must be zero-padded in the same pattern to match
     * them.
     */
    public static String getShowDate(String date) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
            Calendar calendar = Calendar.getInstance();

            String today = simpleDateFormat.format(calendar.getTime());
            // Subtracting one day through Calendar rolls back across month and year ends, so
            // yesterday is right on the first day of a month.
            calendar.add(Calendar.DATE, -1);
            String yesterday = simpleDateFormat.format(calendar.getTime());

            String result = "";
            // A date that StringUtils.isNull reports as null gets the today label.
            if (StringUtils.isNull(date)) return "今天";

            String[] dates = date.split("-");
            String year = dates[0];
            String month = dates[1];
            String day = dates[2];

            String[] dates2 = today.split("-");
            String year2 = dates2[0];

            // The year check runs before the today and yesterday checks. On the first day of a
            // year, yesterday's date fails this check and is shown in full with its year instead
            // of the yesterday label.
            if (year2.equals(year)) {
                if (today.equals(date)) {
                    result = "今天";
                } else if (yesterday.equals(date)) {
                    result = "昨天";
                } else {
                    month = checkHaveZero(month);
                    day = checkHaveZero(day);
                    // Example: a current-year input with month "03" and day "07" becomes "3月7日".
                    result = month + "月" + day + "日";
                }
            } else {
                month = checkHaveZero(month);
                day = checkHaveZero(day);
                result = year + "年" + month + "月" + day + "日";
            }

            return result;
        } catch (Exception e) {
            LogUtils.e(e);
            return date;
        }
    }

    // Drops the leading zero of a two-digit month or day below 10.
    private static String checkHaveZero(String dateStr){

        // Values of 10 and above, such as "12", come back unchanged, while "07" becomes "7".
        if (StringUtils.string2Int(dateStr) < 10) dateStr = dateStr.substring(1, dateStr.length());

        return dateStr;
    }

    /**
     * Builds the JSON-side counterpart of getInitList: ten items typed by key strings, in the same
     * order and with the same starting values. visfat and bmr start at "0" and the rest at "0.0",
     * so index i here lines up with index i there.
     */
    public static ArrayList<NormItemModel> initJsonArrList() {
        ArrayList<NormItemModel> list = new ArrayList<>();

        NormItemModel weightModel = new NormItemModel();
        weightModel.type = "weight";
        weightModel.value = "0.0";
        list.add(weightModel);

        NormItemModel bmiModel = new NormItemModel();
        bmiModel.type = "bmi";
        bmiModel.value = "0.0";
        list.add(bmiModel);

        NormItemModel bodyfatModel = new NormItemModel();
        bodyfatModel.type = "bodyfat";
        bodyfatModel.value = "0.0";
        list.add(bodyfatModel);

        NormItemModel largeModel = new NormItemModel();
        largeModel.type = "visfat";
        largeModel.value = "0";
        list.add(largeModel);

        NormItemModel averageModel = new NormItemModel();
        averageModel.type = "subfat";
        averageModel.value = "0.0";
        list.add(averageModel);

        NormItemModel oxygenModel = new NormItemModel();
        oxygenModel.type = "bmr";
        oxygenModel.value = "0";
        list.add(oxygenModel);

        NormItemModel pulsationModel = new NormItemModel();
        pulsationModel.type = "water";
        pulsationModel.value = "0.0";
        list.add(pulsationModel);

        NormItemModel rateModel = new NormItemModel();
        rateModel.type = "muscle";
        rateModel.value = "0.0";
        list.add(rateModel);

        NormItemModel voiceModel = new NormItemModel();
        voiceModel.type = "bone";
        voiceModel.value = "0.0";
        list.add(voiceModel);

        NormItemModel oxidizeModel = new NormItemModel();
        oxidizeModel.type = "protein";
        oxidizeModel.value = "0.0";
        list.add(oxidizeModel);

        return list;
    }

    // Maps a scale item type id to its JSON key.
    public static String typeConvetKey(String key){
        // Ids with no case return the empty string. Ids "14", "17" and "18" have keys here but no
        // entries in getInitList or initJsonArrList.
        String r = "";

        switch (key){
            case "2" :
                r = "weight";
                break;
            case "3" :
                r = "bmi";
                break;
            case "4" :
                r = "bodyfat";
                break;
            case "5" :
                r = "subfat";
                break;
            case "6" :
                r = "visfat";
                break;
            case "7" :
                r = "water";
                break;
            case "9" :
                r = "muscle";
                break;
            case "10" :
                r = "bone";
                break;
            case "11" :
                r = "protein";
                break;
            case "12" :
                r = "bmr";
                break;
            case "14" :
                r = "fat_free_weight";
                break;
            case "17" :
                r = "bodyage";
                break;
            case "18" :
                r = "sinew";
                break;
        }

        return r;
    }
}
