/*
 * Opens the course screens through Screens8, reads their texts and checks the intent each tap
 * starts; the opens helper compares the target class and one string extra. The class runs on a 400
 * by 1400 dp screen set through @Config. Two kinds of state carry over within a test: whether a
 * plan has been joined, and whether the energy intro was dismissed. Reopening a screen in the same
 * test checks that state.
 */
package com.lorvelix.fit.fitmoudle8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.fitmoudle.fitjump.VideoEntrance;
import com.lorvelix.fit.fitmoudle8.activity.AllCoursesActivity;
import com.lorvelix.fit.fitmoudle8.activity.Find02TrainCategoryActivity;
import com.lorvelix.fit.fitmoudle8.activity.Find02TrainCollectionActivity;
import com.lorvelix.fit.fitmoudle8.activity.Find03GenTrainListActivity;

import fit.support.AppSession;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Courses against the stand-in seed: classifies 减脂 (plan C001 of lessons P001, P002; lesson
 * P001), 增肌 (P002), 能量课程 (type "4", P003) and the collection G001 (P001, P002).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class CoursesTest
{
    /**
     * A missing extra reads as null and fails against the expected value.
     */
    private static void opens(Intent intent, Class<?> screen, String key, String value)
    {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    @Test
    public void allCoursesShowClassifiesAndCoursesAndScreenByKeyword()
    {
        // course.type "0" lists every classify's courses; "2" in the next test narrows them to one
        // classify.
        AllCoursesActivity all = Screens8.open(AllCoursesActivity.class, "course.type", "0");
        Screens8.shows(all, "21天燃脂计划");
        // "2个课程" counts 减脂's plan C001 and lesson P001.
        assertTrue(Screens8.texts(all).containsAll(Arrays.asList("减脂", "2个课程", "零基础燃脂入门", "下肢力量强化", "核心燃脂能量课")));
        Screens8.tap(all, "21天燃脂计划");
        // Plans and lessons open the same activity and differ only in the plan.id value, C001 here
        // and P001 or P002 below.
        opens(Screens8.next(all), Find03GenTrainListActivity.class, "plan.id", "C001");
        Screens8.tap(all, "能量课程");
        Intent category = Screens8.next(all);
        opens(category, Find02TrainCategoryActivity.class, "classify.id", "3");
        // The energy classify is id "3" and passes curriculum.type "4" on to its page.
        assertEquals("4", category.getStringExtra("curriculum.type"));
        Screens8.tap(all, "七天塑形合集");
        opens(Screens8.next(all), Find02TrainCollectionActivity.class, "group.id", "G001");

        EditText keyword = all.findViewById(R.id.edit_text);
        keyword.setText("燃脂");
        // The keyword search runs on the keyboard's search action, not on each change of text.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Filtering ends asynchronously, so the test waits until the non-matching course is gone
        // before checking that the ones with 燃脂 in their titles remain.
        assertTrue(AppSession.waitFor(() -> !Screens8.texts(all).contains("下肢力量强化")));
        assertTrue(Screens8.texts(all).containsAll(Arrays.asList("21天燃脂计划", "零基础燃脂入门", "核心燃脂能量课")));
    }

    @Test
    public void courseTypeScreensTheCoursesOfThatClassify()
    {
        AllCoursesActivity all = Screens8.open(AllCoursesActivity.class, "course.type", "2");
        Screens8.shows(all, "下肢力量强化");
        assertFalse(Screens8.texts(all).contains("零基础燃脂入门"));
    }

    @Test
    public void categoryShowsItsCoursesAndTheEnergyIntroOnlyOnce()
    {
        Find02TrainCategoryActivity category = Screens8.open(Find02TrainCategoryActivity.class, "classify.id", "1", "curriculum.type", "1");
        Screens8.shows(category, "零基础燃脂入门");
        assertTrue(Screens8.texts(category).containsAll(Arrays.asList("减脂", "21天燃脂计划")));
        // Only classify 1's courses are listed; P002 belongs to 增肌.
        assertFalse(Screens8.texts(category).contains("下肢力量强化"));
        Screens8.tap(category, "零基础燃脂入门");
        opens(Screens8.next(category), Find03GenTrainListActivity.class, "plan.id", "P001");

        Find02TrainCategoryActivity energy = Screens8.open(Find02TrainCategoryActivity.class, "classify.id", "3", "curriculum.type", "4");
        // The energy classify shows its intro first; the courses appear only after 我知道了 is tapped.
        Screens8.shows(energy, "什么是能量课程");
        Screens8.tap(energy, "我知道了");
        Screens8.shows(energy, "核心燃脂能量课");
        Find02TrainCategoryActivity again = Screens8.open(Find02TrainCategoryActivity.class, "classify.id", "3", "curriculum.type", "4");
        Screens8.shows(again, "核心燃脂能量课");
        // A fresh instance skips the intro, so the dismissal is kept beyond the activity.
        assertFalse(Screens8.texts(again).contains("什么是能量课程"));
    }

    @Test
    public void collectionShowsItsLessons()
    {
        Find02TrainCollectionActivity collection = Screens8.open(Find02TrainCollectionActivity.class, "group.id", "G001");
        Screens8.shows(collection, "七天塑形合集");
        // The header combines the lesson count, 2 for P001 and P002, with the number of
        // participants.
        assertTrue(Screens8.texts(collection).containsAll(Arrays.asList("共2节课 · 4096人已参加", "零基础燃脂入门", "下肢力量强化")));
        Screens8.tap(collection, "下肢力量强化");
        opens(Screens8.next(collection), Find03GenTrainListActivity.class, "plan.id", "P002");
    }

    @Test
    public void joiningAPlanIsKeptAndItsLessonsOpen()
    {
        Find03GenTrainListActivity plan = Screens8.open(Find03GenTrainListActivity.class, "plan.id", "C001");
        Screens8.shows(plan, "加入训练");
        assertTrue(Screens8.texts(plan).containsAll(Arrays.asList("21天燃脂计划", "零基础燃脂入门", "下肢力量强化")));
        Screens8.tap(plan, "加入训练");
        Screens8.shows(plan, "已加入训练，可在首页查看");
        // The join button disappears only after the reply, so its removal is polled for.
        assertTrue(AppSession.waitFor(() -> !Screens8.texts(plan).contains("加入训练")));
        Screens8.tap(plan, "下肢力量强化");
        opens(Screens8.next(plan), Find03GenTrainListActivity.class, "plan.id", "P002");

        Find03GenTrainListActivity again = Screens8.open(Find03GenTrainListActivity.class, "plan.id", "C001");
        Screens8.shows(again, "21天燃脂计划");
        // A newly opened instance of the same plan still hides the button, so joining is kept.
        assertFalse(Screens8.texts(again).contains("加入训练"));
    }

    @Test
    public void aLessonShowsItsActionsAndStartsTheTraining()
    {
        // intent.from is checked again on the training intent further down, where it must arrive
        // unchanged.
        Find03GenTrainListActivity lesson = Screens8.open(Find03GenTrainListActivity.class, "plan.id", "P002", "intent.from", "course");
        Screens8.shows(lesson, "开始训练");
        // Counted actions show as "12x" and timed ones as "40s"; rest rows are not listed.
        assertTrue(Screens8.texts(lesson).containsAll(Arrays.asList("下肢力量强化", "深蹲", "12x", "平板支撑", "40s")));
        assertFalse(Screens8.texts(lesson).contains("休息"));
        Screens8.tap(lesson, "深蹲");
        Intent preview = Screens8.next(lesson);
        // Preview and training are activities of another module, named by VideoEntrance constants;
        // the tapped action travels as a serializable ActionModel.
        assertEquals(VideoEntrance.CLASS_NAME_FIND07TRAINPREVIEWACTIVITY, preview.getComponent().getClassName());
        assertEquals("深蹲", ((ActionModel)preview.getSerializableExtra("intent.current.actionModel")).actionName);
        Screens8.tap(lesson, "开始训练");
        Intent training = Screens8.next(lesson);
        assertEquals(VideoEntrance.CLASS_NAME_VIDEO01ACTIVITY, training.getComponent().getClassName());
        // The training receives the whole plan as a PlanReformer.
        assertEquals("下肢力量强化", ((PlanReformer)training.getSerializableExtra("train.model"))._individualInfo.planName);
        assertEquals("course", training.getStringExtra("intent.from"));
    }

    @Test
    public void anUnknownPlanShowsNoCourse()
    {
        Find03GenTrainListActivity missing = Screens8.open(Find03GenTrainListActivity.class, "plan.id", "X999");
        // There is no text to wait for here, so a fixed settle gives the failed load time to
        // finish before asserting that nothing appeared.
        AppSession.settle(500);
        assertFalse(Screens8.texts(missing).contains("开始训练"));
        assertFalse(Screens8.texts(missing).contains("加入训练"));
    }
}
