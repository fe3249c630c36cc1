/*
 * Drives the action library screens under Robolectric through Screens8. Each screen test opens an
 * activity with string extras and waits for a text to show. It then reads every visible text, taps
 * views by their text and checks the Intent the activity started next. Every open logs in again,
 * because Screens8 calls AppSession.login on each start. The last test needs no screen: it calls
 * Find04TrainInfoTools.checkIsUnLock directly with hand-built ActionData.
 */
package com.lorvelix.fit.fitmoudle8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionClassifyActivity;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionDetailsActivity;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionRelatedActivity;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionScreenActivity;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionSearchActivity;
import com.lorvelix.fit.fitmoudle8.widget.Find04TrainInfoTools;

import fit.support.AppSession;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The action library against the stand-in seed: classify 1 (全身: A001 开合跳, energy action A004
 * 平板支撑), classify 2 (腿部: energy action A002 深蹲). Whether energy actions are unlocked is
 * left to ActionUnlockTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionLibraryTest
{
    @Test
    public void classifiesOpenTheirActionsAndTheSearch()
    {
        ActionClassifyActivity classify = Screens8.open(ActionClassifyActivity.class);
        Screens8.shows(classify, "全身");
        // "2个动作" belongs to 全身, which holds A001 and the energy action A004, so energy actions
        // count toward a classify's total; 腿部 holds only A002, giving "1个动作".
        assertTrue(Screens8.texts(classify).containsAll(Arrays.asList("2个动作", "腿部", "1个动作")));
        Screens8.tap(classify, "腿部");
        // next pops the next started activity from the shadow's queue, so intents are read in the
        // order the taps started them; the later check after 搜索动作 reads the second intent.
        Intent screen = Screens8.next(classify);
        assertEquals(ActionScreenActivity.class.getName(), screen.getComponent().getClassName());
        // The classify id travels as a string extra, "2" for 腿部, not as an int.
        assertEquals("2", screen.getStringExtra("ACTION_ID"));
        assertEquals("腿部", screen.getStringExtra("ACTION_NAME"));
        Screens8.tap(classify, "搜索动作");
        assertEquals(ActionSearchActivity.class.getName(), Screens8.next(classify).getComponent().getClassName());
    }

    @Test
    public void aClassifysActionsOpenTheirDetailsAndRelatedActions()
    {
        // ACTION_TYPE "0" is the open form: the energy action 平板支撑 is listed, and the unlock
        // prompt checked below is absent.
        ActionScreenActivity screen = Screens8.open(ActionScreenActivity.class, "ACTION_NAME", "全身", "ACTION_ID", "1", "ACTION_TYPE", "0");
        Screens8.shows(screen, "开合跳");
        assertTrue(Screens8.texts(screen).containsAll(Arrays.asList("全身", "平板支撑", "高级 • 瑜伽垫")));
        // 深蹲 belongs to classify 2, so ACTION_ID limits the list to one classify.
        assertFalse(Screens8.texts(screen).contains("深蹲"));
        assertFalse(Screens8.texts(screen).contains("解锁能量动作，查看全部动作详情 >"));
        Screens8.tap(screen, "开合跳");
        Intent details = Screens8.next(screen);
        // The details intent carries the tapped row's position as an int, 0 for the first action;
        // the default of -1 makes a missing extra fail the assertion.
        assertEquals(0, details.getIntExtra("intent.current.actionModel", -1));

        // start(Intent) builds whichever activity the intent's component names, so the intent
        // produced by the previous screen is replayed as is.
        ActionDetailsActivity action = Screens8.<ActionDetailsActivity>start(details).get();
        Screens8.shows(action, "开合跳");
        assertTrue(Screens8.texts(action).contains("双脚开合与双手上举同步，保持节奏。"));
        Screens8.tap(action, "常见错误");
        assertTrue(Screens8.texts(action).contains("落地时膝盖内扣。"));
        // The tabs replace each other's content: once 常见错误 is chosen, the essentials text is gone.
        assertFalse(Screens8.texts(action).contains("双脚开合与双手上举同步，保持节奏。"));
        Screens8.tap(action, "相关动作");
        Intent related = Screens8.next(action);
        // The related page is keyed by the action code "A001", not by the classify id.
        assertEquals("A001", related.getStringExtra("action.id"));

        ActionRelatedActivity relatedActions = Screens8.<ActionRelatedActivity>start(related).get();
        Screens8.shows(relatedActions, "平板支撑");
        // The count of 1 matches the one other action of classify 1, 平板支撑.
        assertTrue(Screens8.texts(relatedActions).contains("共1个相关动作，左右滑动查看"));
    }

    @Test
    public void searchShowsMatchesAndKeepsTheLastWordAsHistory()
    {
        // The controller is kept so the activity can be paused and resumed, which is the point at
        // which the history is checked.
        ActivityController<ActionSearchActivity> controller = Screens8.start(ActionSearchActivity.class);
        ActionSearchActivity search = controller.get();
        EditText edit = search.findViewById(R.id.search_edit);
        // Results follow setText with no submit step; "深" matches only 深蹲.
        edit.setText("深");
        Screens8.shows(search, "深蹲");
        assertTrue(Screens8.texts(search).contains("找到1个相关动作"));
        edit.setText("跳");
        Screens8.shows(search, "开合跳");
        // A new word replaces the earlier results rather than adding to them.
        assertFalse(Screens8.texts(search).contains("深蹲"));
        controller.pause().resume();

        // An empty box shows the history instead of results.
        edit.setText("");
        Screens8.shows(search, "清除搜索历史");
        ListView history = search.findViewById(R.id.history_list);
        // After searching "深" then "跳", only the last word is expected first in the history.
        assertEquals("跳", history.getAdapter().getItem(0));
        // Tapping a history entry searches for that word again.
        history.performItemClick(history.getChildAt(0), 0, 0);
        Screens8.shows(search, "开合跳");
        edit.setText("");
        Screens8.shows(search, "清除搜索历史");
        Screens8.tap(search, "清除搜索历史");
        assertFalse(Screens8.texts(search).contains("跳"));
        edit.setText("");
        // With the history cleared, an empty box no longer offers the clear action.
        assertFalse(Screens8.texts(search).contains("清除搜索历史"));
    }

    @Test
    public void energyActionsOpenOnlyBeforeTheirUnlockEnds()
    {
        Find04TrainInfoTools tools = new Find04TrainInfoTools();
        ResponseModel.ActionData action = new ResponseModel.ActionData();
        action.energyActFlag = "0";
        // A non-energy action ("0") is unlocked at any time.
        assertTrue(tools.checkIsUnLock("2024-05-01 12:00:00", action));
        action.energyActFlag = "1";
        // An energy action with no endTime counts as locked.
        assertFalse(tools.checkIsUnLock("2024-05-01 12:00:00", action));
        action.endTime = com.lorvelix.fit.common.utils.DateUtils.date2TimeStamp("2024-05-01 12:00:00", "yyyy-MM-dd HH:mm:ss");
        // endTime is set to exactly the checked time: an equal time counts as ended, and one
        // second earlier still counts as open, so the check is a strict "before".
        assertFalse(tools.checkIsUnLock("2024-05-01 12:00:00", action));
        assertTrue(tools.checkIsUnLock("2024-05-01 11:59:59", action));
    }
}
