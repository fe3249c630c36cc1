/*
 * Turns train-related server responses into reformer or QuestionnaireModel objects and hands them
 * to the bound view. It also reads and writes shared state in BaseApplication.
 * getQuestionnaireInfo fills BaseApplication.quReformer from built-in JSON instead of from the
 * network. customizedDifficultcomment and its code-based overloads then rewrite that shared
 * reformer, so that reformer must already be set when they run. Four methods have empty bodies and
 * do nothing.
 */
package com.lorvelix.fit.trainpresenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.UIInitListener;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.interfaces.presenter.train.TrainPresenterInterface;
import com.lorvelix.fit.common.model.QuestionnaireModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.CustomReformer;
import com.lorvelix.fit.common.reformer.QuestionnaireReformer;
import com.lorvelix.fit.common.reformer.RecommendReformer;

import rx.Subscriber;

/**
 * Sends train requests through ApiInterface and reports results to the view. setTrainPresenter
 * must run first; until then apiInterface is null and every network method throws. Request errors
 * are dropped, except in viewCustom and viewCustomNew, which pass their failure to the view
 * through getDataFail.
 */
public class TrainPresenter implements TrainPresenterInterface {

    private ApiInterface apiInterface;
    /**
     * Set by setTrainPresenter, which swaps a null argument for a no-op listener; the null checks
     * below cover calls made before that method has run.
     */
    private UIInitListener view;

    //自定义课程结果
    public void viewCustom(RequestModel requestModel, Context context) {
        // The subscriber is built per call, and the subscription returned by subscribe is
        // discarded, so nothing here can cancel the request.
        Subscriber<ResponseModel> subscriber = new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if(view != null){
                    view.getDataFail(e);
                }
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                // Builds a CustomReformer from the raw response and passes it to the view as the
                // success payload.
                CustomReformer customReformer = new CustomReformer();
                customReformer.dataToViewCustomReformer(responseModel);
                if(view != null){
                    view.getDataSuccess(customReformer);
                }
            }
        };
        apiInterface.getCusPlanPrevPlan(requestModel,context).subscribe(subscriber);

    }

    //自定义课程结果（含休息日）
    public void viewCustomNew(RequestModel requestModel, Context context) {
        // Handles results the same way as viewCustom; only the API call differs.
        Subscriber<ResponseModel> subscriber = new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if(view != null){
                    view.getDataFail(e);
                }
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                CustomReformer customReformer = new CustomReformer();
                customReformer.dataToViewCustomReformer(responseModel);
                if(view != null){
                    view.getDataSuccess(customReformer);
                }
            }
        };
        apiInterface.getCusPlanPrevPlanWithRest(requestModel,context).subscribe(subscriber);

    }

    //推荐课程action
    public void recommendCourseAction(String num,String planCode){

    }

    //获取自定义课程默认参数
    public void getCustomInfo(RequestModel requestModel, Context context) {

    }

    public void getRecommendInfo(RequestModel requestModel, Context context) {

    }

    //训练提醒
    public void trainShortTimeRemind(String trainTime,String comment){

    }

    //跳过
    public void outOrder(Context context){
        // Errors are ignored, so on failure the view gets no callback and orderf stays unchanged.
        Subscriber<ResponseModel> subscriber = new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                // The response content is not read; its arrival alone triggers the orderf reset
                // and the refresh with a newly created RecommendReformer.
                RecommendReformer recommendReformer = new RecommendReformer();
                // 跳过后将orderf属性重置为0
                BaseApplication.userModel.orderf = "0";
                if(view != null){
                    view.onRefresh(recommendReformer);
                }
            }
        };
        apiInterface.outOrder(context).subscribe(subscriber);
    }

    public void customizedDifficultcomment(int id){
        // For each difficulty i, takes column id of row i in customizedDifficultcomment. For
        // example, id 1 sets every difficulty comment to the second string of its row. Each row
        // must have more than id entries, and there must be a row for every difficulty, or an
        // IndexOutOfBoundsException is thrown.
        for (int i = 0;i < BaseApplication.quReformer._customizedDifficultArray.size();i++) {
            BaseApplication.quReformer._customizedDifficultArray.get(i).comment = BaseApplication.quReformer.customizedDifficultcomment.get(i)[id];
        }
    }

    public void customizedDifficultcommentWithCode(){
        // Uses the saved fitGoal as the target code; a null fitGoal throws a NullPointerException
        // in the overload below.
        customizedDifficultcommentWithCode(BaseApplication.userModel.fitGoal);
    }

    public void customizedDifficultcommentWithCode(String code){
        // selectId counts the targets that come before the first match. With target codes 0, 1, 2,
        // code "1" gives 1; a code that matches nothing leaves selectId equal to the list size,
        // and that index is used anyway.
        int selectId = 0;
        for(QuestionnaireModel questionnaireModel:BaseApplication.quReformer._customizedTargetArray){
            if(code.equals(questionnaireModel.code)){
                break;
            }
            selectId = selectId + 1;
        }
        customizedDifficultcomment(selectId);
    }

    /**
     * Failures are swallowed here too, so the view hears nothing when the request fails.
     */
    public void getTailorbranch(final Context context) {
        Subscriber<ResponseModel> subscriber = new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                // Do nothing
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                QuestionnaireModel model = new QuestionnaireModel();
                model.difficultCode = responseModel.difficultCode;
                model.difficultName = responseModel.difficultName;
                model.targetCode = responseModel.targetCode;
                model.targetName = responseModel.targetName;
                // Only the string "0" picks SelectFellController; any other value, including null,
                // picks SelectMonthFeelController.
                if ("0".equals(responseModel.branchFlg)) {
                    model.pageName = "SelectFellController";
                } else {
                    model.pageName = "SelectMonthFeelController";
                }

                if (view != null) {
                    view.getDataSuccess(model);
                }
            }
        };
        apiInterface.getTailorbranch(context).subscribe(subscriber);
    }

    /**
     * Makes no network call, so this method works before setTrainPresenter; it rebuilds the
     * questionnaire data from a fixed string each time it runs.
     */
    public void getQuestionnaireInfo(Context context) {
        // 本地写死的问卷数据
        String str = "{\"lstAche\":[{\"code\":\"0\",\"comment\":\"基本没啥反应\",\"flag\":\"0\",\"id\":\"554\",\"name\":\"不酸\",\"olapInfo\":\"554\"},{\"code\":\"1\",\"comment\":\"锻炼部位有一定的酸痛感、身体能承担\",\"flag\":\"0\",\"id\":\"555\",\"name\":\"有一点\",\"olapInfo\":\"555\"},{\"code\":\"2\",\"comment\":\"锻炼部位有剧烈酸痛感、有点扛不住了\",\"flag\":\"0\",\"id\":\"556\",\"name\":\"很酸\",\"olapInfo\":\"556\"}],\"lstDetPart\":[{\"mainCode\":\"0\",\"mainComment\":\"全身肌肉群综合训练\",\"mainName\":\"全身肌肉群综合训练\",\"subLstPart\":[{\"code\":\"0\",\"comment\":\"训练部位子标签\",\"flag\":\"0\",\"id\":\"570\",\"name\":\"全身\",\"olapInfo\":\"570\"}]},{\"mainCode\":\"1\",\"mainComment\":\"手臂、肩部\",\"mainName\":\"上肢\",\"subLstPart\":[{\"code\":\"3\",\"comment\":\"训练部位标签\",\"flag\":\"0\",\"id\":\"560\",\"name\":\"手臂\",\"olapInfo\":\"560\"},{\"code\":\"6\",\"comment\":\"训练部位子标签\",\"flag\":\"0\",\"id\":\"563\",\"name\":\"肩部\",\"olapInfo\":\"563\"}]},{\"mainCode\":\"5\",\"mainComment\":\"胸肌、腹肌、背部\",\"mainName\":\"躯干\",\"subLstPart\":[{\"code\":\"8\",\"comment\":\"训练部位子标签\",\"flag\":\"0\",\"id\":\"565\",\"name\":\"胸部\",\"olapInfo\":\"565\"},{\"code\":\"9\",\"comment\":\"训练部位子标签\",\"flag\":\"0\",\"id\":\"566\",\"name\":\"腹部\",\"olapInfo\":\"566\"},{\"code\":\"7\",\"comment\":\"训练部位子标签\",\"flag\":\"0\",\"id\":\"564\",\"name\":\"背部\",\"olapInfo\":\"564\"}]},{\"mainCode\":\"2\",\"mainComment\":\"臀部、腿部\",\"mainName\":\"下肢\",\"subLstPart\":[{\"code\":\"11\",\"comment\":\"训练部位子标签\",\"flag\":\"0\",\"id\":\"568\",\"name\":\"臀部\",\"olapInfo\":\"568\"},{\"code\":\"12\",\"comment\":\"训练部位子标签\",\"flag\":\"0\",\"id\":\"569\",\"name\":\"腿部\",\"olapInfo\":\"569\"}]}],\"lstDiff\":[{\"code\":\"0\",\"comment\":\"从零开始，通过适应性训练，开启你的减脂之旅|从零开始，通过适应性训练，为塑造肌肉线条打好基础|从零开始，通过适应性训练，为肌肉力量训练打好基础\",\"flag\":\"0\",\"id\":\"538\",\"name\":\"初级\",\"olapInfo\":\"538\"},{\"code\":\"1\",\"comment\":\"身体素质良好，需要系统化的减脂训练指引|有运动基础，追求力量、耐力及肌肉线条的全面进阶|有一定运动经验和力量基础，接受塑造肌肉线条的进阶训练\",\"flag\":\"0\",\"id\":\"539\",\"name\":\"中级\",\"olapInfo\":\"539\"},{\"code\":\"2\",\"comment\":\"有运动基础，能接受高强度的减脂训练课程|有运动基础和健身经验，能接受高强度的塑形训练课程|肌肉线条清晰，有一定健身经验和力量基础，向完美进发\",\"flag\":\"0\",\"id\":\"540\",\"name\":\"高级\",\"olapInfo\":\"540\"}],\"lstFinishDiff\":[{\"code\":\"0\",\"comment\":\"轻松完成、毫无压力、尝试进阶课程\",\"flag\":\"0\",\"id\":\"577\",\"name\":\"太简单\",\"olapInfo\":\"577\"},{\"code\":\"1\",\"comment\":\"强度正好、一切都是刚刚好\",\"flag\":\"0\",\"id\":\"578\",\"name\":\"刚好\",\"olapInfo\":\"578\"},{\"code\":\"2\",\"comment\":\"感觉到疲惫、但能坚持完成\",\"flag\":\"0\",\"id\":\"579\",\"name\":\"有难度但仍可以完成\",\"olapInfo\":\"579\"},{\"code\":\"3\",\"comment\":\"臣妾做不到、降低难度重新尝试吧\",\"flag\":\"0\",\"id\":\"580\",\"name\":\"太难\",\"olapInfo\":\"580\"}],\"lstFit\":[{\"code\":\"0\",\"comment\":\"体脂偏高，想快速减掉赘肉，击退小肚腩\",\"flag\":\"0\",\"id\":\"535\",\"name\":\"减脂\",\"olapInfo\":\"535\"},{\"code\":\"1\",\"comment\":\"体型匀称，想塑造更清晰的肌肉线条\",\"flag\":\"0\",\"id\":\"536\",\"name\":\"塑形\",\"olapInfo\":\"536\"},{\"code\":\"2\",\"comment\":\"肌肉轮廓清晰，想强壮肌肉，提升力量，挑战自己\",\"flag\":\"0\",\"id\":\"537\",\"name\":\"增肌\",\"olapInfo\":\"537\"}],\"lstPart\":[{\"code\":\"0\",\"comment\":\"全身肌肉群综合训练\",\"flag\":\"0\",\"id\":\"557\",\"name\":\"全身\",\"olapInfo\":\"557\"},{\"code\":\"1\",\"comment\":\"手臂、肩部\",\"flag\":\"0\",\"id\":\"558\",\"name\":\"上肢\",\"olapInfo\":\"558\"},{\"code\":\"5\",\"comment\":\"胸肌、腹肌、背部\",\"flag\":\"0\",\"id\":\"562\",\"name\":\"躯干\",\"olapInfo\":\"562\"},{\"code\":\"2\",\"comment\":\"臀部、腿部\",\"flag\":\"0\",\"id\":\"559\",\"name\":\"下肢\",\"olapInfo\":\"559\"}],\"lstTimes\":[{\"code\":\"3\",\"comment\":\"\",\"flag\":\"0\",\"id\":\"574\",\"name\":\"3天\",\"olapInfo\":\"574\"},{\"code\":\"4\",\"comment\":\"\",\"flag\":\"0\",\"id\":\"575\",\"name\":\"4天\",\"olapInfo\":\"575\"},{\"code\":\"5\",\"comment\":\"\",\"flag\":\"0\",\"id\":\"576\",\"name\":\"5天\",\"olapInfo\":\"576\"}]}";
        // Gson fills ResponseModel fields whose names match the JSON keys; fields with no matching
        // key keep their defaults.
        ResponseModel res = new Gson().fromJson(str, ResponseModel.class);
        QuestionnaireReformer reformer = new QuestionnaireReformer();
        reformer.dataToQuestionnaireReformer(res);
        // Replaces the shared reformer; the customizedDifficultcomment methods read the new one
        // from then on.
        BaseApplication.quReformer = reformer;
        if (view != null) {
            // The payload is null, so the view has to read BaseApplication.quReformer to get the
            // data.
            view.getDataSuccess(null);
        }
    }

    /**
     * Stores the API reference as given, so passing null leaves every network method unusable.
     */
    public void setTrainPresenter(UIInitListener view, ApiInterface api) {
        this.apiInterface = api;
        this.view = view;
        if (this.view == null) {
            // A listener that ignores all callbacks, so calls after setup reach a real object even
            // when no view was passed.
            this.view = new UIInitListener() {
                @Override
                public void fitOnClick(View paramView) {
                    // Do nothing
                }

                @Override
                public <T> void getDataSuccess(T obj) {
                    // Do nothing
                }

                @Override
                public <T> void onRefresh(T object){
                    // Do nothing
                }

                public void initLayout(Bundle savedInstanceState) {
                    // Do nothing
                }

                @Override
                public <T> void getDataFail(T obj) {
                    // Do nothing
                }
            };
        }
    }

}
