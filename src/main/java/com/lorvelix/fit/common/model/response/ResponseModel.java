/*
 * Declares the shapes a JSON answer is mapped onto: top-level fields plus nineteen static nested
 * classes, two of which nest further classes of their own. These classes contain one another as
 * lists, for example StageData holds ActionData, and both DayData and GroupData hold TrainData.
 * gson matches keys to field names here, so renaming a field leaves it null after parsing instead
 * of raising an error. Because the nested classes are static, gson can create them without an
 * outer ResponseModel instance.
 */
package com.lorvelix.fit.common.model.response;

import com.lorvelix.fit.common.model.AndPushModel;
import com.lorvelix.fit.common.model.NewHotCommentModel;
import com.lorvelix.fit.common.model.QuestionnaireModel;
import com.lorvelix.fit.common.model.UserModel;

import java.io.Serializable;
import java.util.ArrayList;

/** The server answer's "entRet", filled by gson; strDataJson keeps the raw entRet text. */
public class ResponseModel implements Serializable
{
    /**
     * These four code and name strings use the same field names as QuestionnaireModel, which is
     * the element type of lstFit and lstDiff.
     */
    public String difficultCode;
    public String difficultName;
    public String targetCode;
    public String targetName;
    public String branchFlg;
    /**
     * Each AndPushModel carries its own weekList, so once parsed this is effectively a list of
     * lists.
     */
    public ArrayList<AndPushModel> lstAP;
    public String strDataJson;
    public UserModel mineinfo;
    public String message;
    /**
     * Typed as one TrainInfoData object, not a list, so gson expects a JSON object under this key
     * and rejects an array.
     */
    public TrainInfoData lstTrainInfo;
    public ArrayList<QuestionnaireModel> lstFit;
    public ArrayList<QuestionnaireModel> lstDiff;
    /**
     * Each DayData holds its own lstOrder of TrainData, which gives two levels of nesting below
     * this field.
     */
    public ArrayList<DayData> lstCusP;

    /**
     * Action in the form the answer sends it. Several names differ from ActionModel's (name, type,
     * duration, imageURL and durationUnit versus actionName, actionType, actionDuration,
     * actionImageURL and actionDurationUnit), so values cannot be matched across by name.
     */
    public static class ActionData implements Serializable
    {
        public String actionId;
        public String name;
        public String type;
        public String duration;
        public String imageURL;
        public String actionVideoURL;
        public String isWholeBody;
        public String actionVoiceURL;
        public String difficultyLevel;
        public String apparatus;
        public String part;
        public String olapInfo;
        /**
         * Comments and errors arrive as two separate types here, while ActionModel stores both as
         * CommentErrorEntity lists. LstError has no commentTitle, so nothing fills that field from
         * an error.
         */
        public ArrayList<LstComment> lstComment;
        public ArrayList<LstError> lstError;
        public String muscleImage;
        public String promptState;
        /**
         * Raw unit code. ActionModel.isSecond reads a code like this and treats anything except
         * "0" as seconds.
         */
        public String durationUnit;
        public String videoTime;
        public String videoSize;
        public String voiceSize;
        public String energyActFlag;
        public String endTime;
        public String inputDate;

        public static class LstComment implements Serializable
        {
            public String comment;
            public String commentTitle;
        }

        public static class LstError implements Serializable
        {
            public String comment;
        }
    }

    /**
     * Extends the TrainData in the fitmoudle.network.data package and adds these string fields.
     * gson also fills the inherited fields, matching them by name in the same way.
     */
    public static class TrainData extends com.lorvelix.fit.fitmoudle.network.data.TrainData
    {
        public String isUpdate;
        public String energyFlag;
        public String effectTime;
        public String mulStateCode;
        public String planIndividualId;
        public String restTime;
        public String energyValue;
        public String useTime;
        public String updateTime;
        public String updateComment;
        public String commentNumber;
        /**
         * A list of NewHotCommentModel entries, so each TrainData can carry its own comments.
         */
        public ArrayList<NewHotCommentModel> lstNewComment;
        public String campFlag;
    }

    /**
     * Medal in the form it is sent. isLight is a String here but a boolean in MedalModel, and
     * names such as medalIntr, getDate and medalImageUrl have no same-named field in MedalModel.
     */
    public static class MedalData implements Serializable
    {
        public String medalType;
        public String times;
        public String medalIntr;
        public String medalCom;
        public String medalBigImageUrl;
        public String getDate;
        public String levelDuration;
        public String numberColor;
        public String numberInImage;
        public String numberOfOwn;
        public String olapInfo;
        public String medalTitle;
        public String medalImageUrl;
        public String isLight;
        public String backgroundColor;
    }

    /**
     * Holds ActionData rather than ActionModel. stagName and actNum differ from StageModel's
     * stageName and actionNum, while stageCode keeps the same name that StageModel.isTrainStage
     * compares with "1".
     */
    public static class StageData implements Serializable
    {
        public String stageCode;
        public String stagName;
        public String actNum;
        public String olapInfo;
        public ArrayList<ActionData> lstAction;
    }

    /**
     * Same two fields as FitnessPicModel, with a list of FitnessPicDataItem02 entries.
     */
    public static class FitnessPicDataItem01 implements Serializable
    {
        public ArrayList<FitnessPicDataItem02> lstPhoto;
        public String mouth;
    }

    public static class FitnessPicDataItem02 implements Serializable
    {
        public String comment;
        public String historyId;
        public String imageURL;
        public String moveTime;
        public String planName;
        public String olapInfo;
        public String trainComment;
        public String trainTime;
        public String calorie;
        public String imgId;
        public String photoType;
        public String currentWeight;
        public String bodyDirection;
        public String energyFlag;
    }

    /**
     * Has twelve of MessageModel's sixteen fields; useComment, commentNum, likeNum and remindNum
     * exist only on MessageModel.
     */
    public static class MessageData implements Serializable
    {
        public String title;
        public String comment;
        public String imgUrl;
        public String time;
        public String msgId;
        public String msgType;
        public String planId;
        public String linkUrl;
        public String olapInfo;
        public String isNewTag;
        public String curriculumName;
        public String isUserDefault;
    }

    /**
     * Its isButtonLight is a String, while TaskModel declares it as a boolean, so the value must
     * be converted rather than assigned directly.
     */
    public static class FitTaskModel implements Serializable
    {
        public String missionId;
        public String missionName;
        public String imageURL;
        public String missionState;
        public String stateCode;
        public String stateIntr;
        public String missionTime;
        public String numberOfParticipants;
        public String missionUrl;
        public String missionMain;
        public String missionMainData;
        public String missionColorMain;
        public String missionOther;
        public String missionOtherData;
        public String missionColorOther;
        public String missionPlan;
        public String summary;
        public String introduce;
        public String reward;
        public String isButtonLight;
        public String buttonName;
        public String joinNumber;
        public String olapInfo;
        public ArrayList<FitTaskUserModel> lstJoinUser;
    }

    /**
     * One entry of lstCusP. CustomModel has lockStatus too, but it names its day field customDay
     * and its list individualArray.
     */
    public static class DayData implements Serializable
    {
        public String noDay;
        public String lockStatus;
        public ArrayList<TrainData> lstOrder;
    }

    /**
     * Same five fields as ArticleModel.
     */
    public static class ArticleData implements Serializable
    {
        public String imageUrl;
        public String tpcUrl;
        public String tpcTitle;
        public String tpcDescribe;
        public String olapInfo;
    }

    /**
     * Same shape as PosterModel, and PosterDataItem02 below has the same shape as PosterItemModel.
     */
    public static class PosterDataItem01 implements Serializable
    {
        public String packetId;
        public String packetName;
        public ArrayList<PosterDataItem02> lstMaterial;
    }

    public static class PosterDataItem02 implements Serializable
    {
        public String imageURL;
        public String imageURLOther;
        public String materialId;
        public String proportion;
        public String olapInfo;
        public String previewImage;
    }

    /**
     * Three of TaskUserModel's four fields. rewardName is absent here, although FitTaskReward
     * carries a rewardName next to its lstReward list of these entries.
     */
    public static class FitTaskUserModel implements Serializable
    {
        public String userName;
        public String userImg;
        public String userId;
    }

    /**
     * Same seven field names as PlanClassifyModel.
     */
    public static class CurriculumData implements Serializable
    {
        public String curriculumtype;
        public String groupId;
        public String classifyId;
        public String curriculumName;
        public String curriculumImageUrl;
        public String olapInfo;
        public String courseNumber;
    }

    /**
     * Shares carouselTagName, carouselId, carouselImageUrl, carouselType, olapInfo,
     * carouselAdvertisementUrl and carouselSummary with CarouselModel. planId, planTitle,
     * trainDuration, calorie, planApparatusName and difficultCode have no counterpart in
     * CarouselModel.
     */
    public static class CarouselData implements Serializable
    {
        public String planId;
        public String planTitle;
        public String carouselTagName;
        public String carouselId;
        public String carouselImageUrl;
        public String carouselType;
        public String olapInfo;
        public String trainDuration;
        public String calorie;
        public String planApparatusName;
        public String difficultCode;
        public String carouselAdvertisementUrl;
        public String carouselSummary;
    }

    /**
     * Has no fields, so gson ignores every key of the matching object and yields only an empty
     * instance.
     */
    public static class VideoData implements Serializable
    {
    }

    /**
     * Holds TrainData under lstIndividual. GroupModel shares groupId, groupName and
     * numberOfParticipants with it but holds PlanModel entries in individualArray instead.
     */
    public static class GroupData implements Serializable
    {
        public String groupId;
        public String groupName;
        public String introduce;
        public String numberOfParticipants;
        public ArrayList<TrainData> lstIndividual;
    }

    public static class FitTaskReward implements Serializable
    {
        public ArrayList<FitTaskUserModel> lstReward;
        public String rewardName;
    }

    /**
     * The single object behind lstTrainInfo, with every value a String. json is declared as a
     * String, so gson expects a JSON string under that key, not a nested object.
     */
    public static class TrainInfoData implements Serializable
    {
        public String trainDateTime;
        public String trainName;
        public String trainComment;
        public String trainTime;
        public String calorie;
        public String flg;
        public String energyFlag;
        public String feelingCode;
        public String json;
        public String shareImgUrl;
    }
}
