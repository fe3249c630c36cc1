package com.lorvelix.fit.trainpresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.CustomModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.QuestionnaireModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.CustomReformer;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import fit.support.Answers;
import fit.support.AppSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;

/**
 * TrainPresenter's requests against the stand-in server: the custom plan's preview for the options
 * sent (target 减脂 courses P001, P002), the seed user's plan's branch, and skipping the order.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainPresenterTest
{
    /** Each day as "第n天:" and its courses' ids. */
    private static List<String> days(Object reformer)
    {
        // Turns each day into "customDay:" followed by its planIds separated by spaces. For
        // example, P001 and P002 give "第1天:P001 P002".
        List<String> out = new ArrayList<>();
        for (CustomModel day : ((CustomReformer)reformer)._customArray)
        {
            StringBuilder text = new StringBuilder(day.customDay + ":");
            for (PlanModel plan : day.individualArray)
                text.append(plan.planId).append(' ');
            // trim drops the trailing space. A day without courses reads as just "第2天:".
            out.add(text.toString().trim());
        }
        return out;
    }

    @Test
    public void previewsBranchAndOutOrderReachTheServer()
    {
        // The user bought the first set of courses (a purchase, which only tests may give).
        AppSession.login("{\"users\":[{\"userId\":\"10001\",\"orderf\":\"1\"}]}");
        Context context = RuntimeEnvironment.getApplication();
        Answers answers = new Answers();
        TrainPresenter presenter = new TrainPresenter();
        // Answers receives the presenter's answers and ApiImpl issues its requests.
        presenter.setTrainPresenter(answers, new ApiImpl());
        RequestModel options = new RequestModel();
        // Target "0" (减脂), difficulty "0", three times a week. In the week of seven days only days
        // 1, 4 and 6 carry a course.
        options.targetCode = "0";
        options.difficultCode = "0";
        options.weekTimes = "3";
        presenter.viewCustomNew(options, context);
        assertTrue(AppSession.waitFor(() -> answers.size() == 1));
        assertEquals(List.of("第1天:P001", "第2天:", "第3天:", "第4天:P002", "第5天:", "第6天:P001", "第7天:"), days(answers.get(0)));
        PlanModel first = ((CustomReformer)answers.get(0))._customArray.get(0).individualArray.get(0);
        assertEquals("零基础燃脂入门 12分钟", first.planName + " " + first.planTrainDuration);

        // Difficulty "1" and four times a week give four days, each with both P001 and P002.
        options.difficultCode = "1";
        options.weekTimes = "4";
        presenter.viewCustom(options, context);
        assertTrue(AppSession.waitFor(() -> answers.size() == 2));
        assertEquals(List.of("第1天:P001 P002", "第2天:P001 P002", "第3天:P001 P002", "第4天:P001 P002"), days(answers.get(1)));

        presenter.getTailorbranch(context);
        assertTrue(AppSession.waitFor(() -> answers.size() == 3));
        QuestionnaireModel branch = (QuestionnaireModel)answers.get(2);
        // The branch that follows from the seed user's plan: target 0 减脂, difficulty 1 中级, leading
        // to SelectFellController.
        assertEquals("0 减脂 1 中级 SelectFellController", branch.targetCode + " " + branch.targetName + " " + branch.difficultCode + " " + branch.difficultName + " " + branch.pageName);

        // orderf "1" comes from the seed passed to login.
        assertEquals("1", BaseApplication.userModel.orderf);
        presenter.outOrder(context);
        assertTrue(AppSession.waitFor(() -> "0".equals(BaseApplication.userModel.orderf)));
        // The change also reaches the server's state for user 10001, not only the local model.
        assertEquals("0", State.str(State.find("users", "userId", "10001"), "orderf"));
    }
}
