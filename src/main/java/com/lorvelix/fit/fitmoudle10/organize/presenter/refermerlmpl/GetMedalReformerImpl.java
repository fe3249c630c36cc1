/*
 * Builds the medal screen's list from a GetMedalModel as one flat ArrayList of MedalListModel
 * rows. The list mixes section headers (title plus title_s_flg), single featured medals and grid
 * rows. The order is fixed: streak header, featured streak medal and streak grid, then the
 * training-times header and its featured medal, then the other and activity headers, each followed
 * by its grid. The String overload parses JSON with Gson and delegates to the BaseData overload.
 * Grid rows come from addItems, which packs three MedalData entries per row through
 * changeData2MedalModel.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.model.response.ResponseModel.MedalData;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.GetMedalModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.MedalItemModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.MedalListModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.GetMedalReformer;

import java.util.ArrayList;

public class GetMedalReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String URL, BaseData dataProvider, boolean isArray) {
        GetMedalReformer medalReformer = new GetMedalReformer();
        ArrayList<MedalListModel> medals = new ArrayList<>();

        // The cast throws ClassCastException if dataProvider is any other BaseData type.
        GetMedalModel getMedalModel = (GetMedalModel) dataProvider;

        MedalListModel medalListModel = new MedalListModel();
        medalListModel.title = UseStringUtils.getStr(R.string.c_16_2);
        // Only a non-null, non-empty lstTrainDays makes the flag true; an empty list still adds
        // this header, flagged false.
        medalListModel.title_s_flg = getMedalModel.lstTrainDays != null && getMedalModel.lstTrainDays.size() > 0;//如果有数据设置为true
        medals.add(medalListModel);

        MedalModel medalModel = new MedalModel();
        medalModel.olapInfo = getMedalModel.olapInfo;
        medalModel.medalType = "MED03";//勋章类型
        medalModel.medalTypel = Constant.STR_2;
        medalModel.numberInImage = getMedalModel.longestTrainDays;
        medalModel.medalName = getMedalModel.medalTitle;//勋章标题
        medalModel.medalGetDate = getMedalModel.getDate;//勋章获取日期
        medalModel.olapInfo = getMedalModel.olapInfo;
        medalModel.medalPic = getMedalModel.medalImageUrl;//勋章图片
        medalModel.isLight = !"0".equals(getMedalModel.isLight);
        medalModel.medalBigPic = getMedalModel.medalBigImageUrl;//勋章大图
        medalModel.medalGetNum = getMedalModel.numberOfOwn;//勋章已获取人数
        medalModel.medalIntroduce = getMedalModel.medalIntr;//勋章介绍
        medalModel.medalNumTotal = String.format("%s天", getMedalModel.longestTrainDays);//最长连续训练天数
        medalModel.medalNum = String.format("%s天", getMedalModel.trainDays);//当前连续训练天数
        // Both values must be integer strings. Integer.valueOf throws otherwise, and a
        // longestTrainDays of 0 gives a result of 0 in the division below.
        int longestTrainDays = Integer.valueOf(getMedalModel.longestTrainDays);
        int trainDays = Integer.valueOf(getMedalModel.trainDays);
        // The integer quotient is 1 only when trainDays is at least longestTrainDays and below
        // twice it. For example, 5 of 5 gives 1, so rateMedal reads "5天" and there is no hint. 3
        // of 5 gives 0, so rateMedal reads "3/5天" and the hint uses surplus 2.
        int result = longestTrainDays == 0 ? 0 : trainDays / longestTrainDays;
        // surplus goes negative when trainDays exceeds longestTrainDays, and durationText takes it
        // as is.
        int surplus = longestTrainDays - trainDays;
        medalModel.rateMedal = result == 1 ? String.format("%s天", getMedalModel.longestTrainDays) : String.format("%s/%s天", getMedalModel.trainDays, getMedalModel.longestTrainDays);
        medalModel.medalCom = result == 1 ? "" : String.format("还需要连续运动%s天来突破你的最长连续训练天数纪录", surplus) ;//底部提示语
        medalModel.durationText = surplus + "";
        medalModel.numberColor = getMedalModel.numberColor;
        // Float division, so 3 of 5 gives 0.6. With longestTrainDays 0 it gives Infinity, or NaN
        // when trainDays is also 0, since the zero check above covers only the integer result.
        medalModel.medalProgress = Float.valueOf(getMedalModel.trainDays) / Float.valueOf(getMedalModel.longestTrainDays);//勋章进度
        medalModel.showProgress = true;
        medalModel.backgroundColor = getMedalModel.backgroundColor;

        MedalListModel listModel = new MedalListModel();
        listModel.medalModel = medalModel;
        medals.add(listModel);

        //连续训练勋章数据
        addItems(getMedalModel.lstTrainDays, medals, 0, Constant.STR_2);

        MedalListModel todayModel = new MedalListModel();
        todayModel.title = UseStringUtils.getStr(R.string.c_16_3);
        // Unlike the other section headers, this one is flagged true whatever the data holds.
        todayModel.title_s_flg = true;
        medals.add(todayModel);

        MedalModel jingzhuiModel = new MedalModel();
        jingzhuiModel.olapInfo = getMedalModel.timesOlapInfo;
        jingzhuiModel.medalType = "MED12";//勋章类型
        jingzhuiModel.medalTypel = Constant.STR_4;
        jingzhuiModel.medalName = getMedalModel
                .timesMedalTitle;//勋章标题
        jingzhuiModel.numberInImage = getMedalModel.trainTimes;
        jingzhuiModel.medalGetDate = getMedalModel.getTimesDate;//勋章获取日期
        jingzhuiModel.medalPic = getMedalModel.timesMedalImageUrl;//勋章图片
        jingzhuiModel.medalGetNum = getMedalModel.timesNumberOfOwn;//勋章已获取人数
        jingzhuiModel.medalBigPic = getMedalModel.timesMedalBigImageUrl;//勋章大图
        jingzhuiModel.isLight = !"0".equals(getMedalModel.isTrainLight);
        jingzhuiModel.medalIntroduce = getMedalModel.timesMedalIntr;//勋章介绍
        jingzhuiModel.medalNum = String.format("%s次", getMedalModel.trainDuration);//当前训练次数
        jingzhuiModel.medalNumTotal = String.format("%s次", getMedalModel.levelDuration);//下个勋章所需次数
        int levelDuration = Integer.valueOf(getMedalModel.levelDuration);
        int trainDuration = Integer.valueOf(getMedalModel.trainDuration);
        // There is no zero check here, so a levelDuration of 0 makes this division throw
        // ArithmeticException. For example, 8 of 10 gives 0 and rateMedal "8/10次".
        result = trainDuration / levelDuration;
        jingzhuiModel.rateMedal = result == 1 ? String.format("%s次", getMedalModel.levelDuration) : String.format("%s/%s次", getMedalModel.trainDuration, getMedalModel.levelDuration);
        // The hint takes levelDurationText from the model as given rather than a difference
        // computed from the two counts.
        jingzhuiModel.medalCom = String.format("还需要训练%s次获得下个勋章", getMedalModel.levelDurationText);//底部提示语
        jingzhuiModel.durationText = getMedalModel.levelDurationText;
        jingzhuiModel.numberColor = getMedalModel.numberColor;
        jingzhuiModel.medalProgress = Float.valueOf(getMedalModel.trainDuration) / Float.valueOf(getMedalModel.levelDuration);//勋章进度
        jingzhuiModel.showProgress = true;
        jingzhuiModel.backgroundColor = getMedalModel.timeBackgroundColor;

        MedalListModel jingzhuiListModel = new MedalListModel();
        jingzhuiListModel.medalModel = jingzhuiModel;
        medals.add(jingzhuiListModel);

        //其他勋章数据
        MedalListModel otherModel = new MedalListModel();
        otherModel.title = UseStringUtils.getStr(R.string.c_16_4);
        otherModel.title_s_flg = getMedalModel.lstOther != null && getMedalModel.lstOther.size() > 0;//如果有数据设置为true
        medals.add(otherModel);

        // medalPos 2 and 3 select MED04 and MED12 in changeData2MedalModel; the streak grid's 0
        // selects MED02.
        addItems(getMedalModel.lstOther, medals, 2, Constant.STR_3);

        MedalListModel activityModel = new MedalListModel();
        activityModel.title = UseStringUtils.getStr(R.string.c_16_5);
        activityModel.title_s_flg = getMedalModel.lstActivity != null && getMedalModel.lstActivity.size() > 0;//如果有数据设置为true
        medals.add(activityModel);
        //活动期间勋章
        addItems(getMedalModel.lstActivity, medals, 3, "16");

        medalReformer.list = medals;

        return medalReformer;
    }

    @Override
    public BaseReformer dataToReformer(String URL, String json, boolean isArray) {
        return dataToReformer(URL, FitGsonFactory.create().fromJson(json, GetMedalModel.class), isArray);
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    /**
     * 按照每行3个勋章的方式来组装ArrayList
     */
    private void addItems(ArrayList<ResponseModel.MedalData> lstData, ArrayList<MedalListModel> medals, int medalPos, String medalTypel) {
        // Holds one row; it is created on the first item of each row and set back to null once the
        // row is added.
        MedalListModel medalTemp = null;
        if (lstData == null) {
            return;
        }
        for (int j = 0; j < lstData.size(); j++) {
            if (medalTemp == null) {
                medalTemp = new MedalListModel();
                medalTemp.medalItemModel = new MedalItemModel();
            }
            // The slot is j % 3: indices 0, 1 and 2 fill medalModel1 to medalModel3 of the first
            // row, and index 3 starts the next row.
            if (j % 3 == 0) {
                medalTemp.medalItemModel.medalModel1 = changeData2MedalModel(lstData.get(j), medalPos, medalTypel);//把后台传的勋章类型转化为models
            }
            if (j % 3 == 1) {
                medalTemp.medalItemModel.medalModel2 = changeData2MedalModel(lstData.get(j), medalPos, medalTypel);//把后台传的勋章类型转化为models
            }
            if (j % 3 == 2) {
                medalTemp.medalItemModel.medalModel3 = changeData2MedalModel(lstData.get(j), medalPos, medalTypel);//把后台传的勋章类型转化为models
            }
            // A row closes after its third slot or on the last item. So 4 items give two rows, the
            // second with only medalModel1 set and the other two slots null. An empty list adds no
            // rows.
            if ((j % 3 == 2) || (j == (lstData.size() - 1))) {
                medals.add(medalTemp);
                medalTemp = null;
            }
        }
    }

    /**
     * 把ResponseModel.MedalData转化成MedalModel
     *
     * @param medalType 0：连续训练；2：其他；3：活动
     */
    private MedalModel changeData2MedalModel(ResponseModel.MedalData medalData, int medalType, String medalTypel) {
        MedalModel mModel = new MedalModel();
        // The count text appears only for streak (0) and activity (3) medals, and only when times
        // converts to more than 1. For example, times "3" gives "获得3次"; type 2 medals always get
        // "".
        mModel.medalGetCounts = (StringUtils.string2Int(medalData.times) > 1 && (medalType == 0 || medalType == 3)) ? String.format("获得%s次", medalData.times) : "";
        mModel.medalName = medalData.medalTitle;//勋章标题
        mModel.medalIntroduce = medalData.medalIntr;//勋章介绍
        mModel.medalGetDate = medalData.getDate;//勋章获取日期
        mModel.olapInfo = medalData.olapInfo;
        mModel.medalGetNum = medalData.numberOfOwn;//勋章已获取人数

        // Only the values 0, 2 and 3 set medalType; any other value leaves it unassigned here.
        if (medalType == 0) {
            mModel.medalType = "MED02";//勋章类型
        } else if (medalType == 2) {
            mModel.medalType = "MED04";//勋章类型
        } else if (medalType == 3) {
            mModel.medalType = "MED12";//勋章类型
        }
        mModel.medalTypel = medalTypel;

        mModel.medalPic = medalData.medalImageUrl;//勋章图片
        mModel.medalBigPic = medalData.medalBigImageUrl;//勋章大图
        mModel.isLight = !"0".equals(medalData.isLight);
        // Grid medals get no progress display, unlike the two featured medals built in
        // dataToReformer.
        mModel.showProgress = false;
        mModel.olapInfo = medalData.olapInfo;
        mModel.backgroundColor = medalData.backgroundColor;
        mModel.numberInImage = medalData.numberInImage;
        return mModel;
    }
}
