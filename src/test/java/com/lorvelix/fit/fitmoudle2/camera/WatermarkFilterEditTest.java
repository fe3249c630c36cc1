/*
 * Tests the watermark and filter editor. open() starts it with a 400x400 picture and a course,
 * then waits until watermark_linear holds the expected number of items. pick() taps one item, and
 * publish() presses next and checks that FitnessPicPubRelease opens with the saved picture.
 * Results come back through static fields on FitnessPicPubRelease (strImgPath, strImageType), so
 * tests reset strImgPath first. State holds the server data, and one test edits it to break a
 * sticker's image.
 */
package com.lorvelix.fit.fitmoudle2.camera;

import static com.lorvelix.fit.fitmoudle2.camera.CameraFixtures.click;
import static com.lorvelix.fit.fitmoudle2.camera.CameraFixtures.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvelix.fit.fitmoudle.network.data.CoursePhotoData;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.activity.FitnessPicPubRelease;
import com.lorvelix.fit.fitmoudle2.camera.activity.WatermarkFilterEditActivity;

import fit.support.AppSession;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.server.State;

/**
 * Watermark and filter editing: six training-data watermarks drawn on the phone, then the stand-in
 * server's two sticker watermarks (getPoster).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WatermarkFilterEditTest
{
    @Before
    public void setUp()
    {
        // Every test runs logged in.
        AppSession.login();
    }

    private static WatermarkFilterEditActivity open(CoursePhotoData course, int items) throws Exception
    {
        WatermarkFilterEditActivity activity = CameraFixtures.start(WatermarkFilterEditActivity.class, new Intent()
                .putExtra("img.path", picture("DCIM/fit/w.jpg", 400, 400)).putExtra("course.info", course));
        LinearLayout list = activity.findViewById(R.id.watermark_linear);
        // Polls because the list does not have its full count when the activity starts; with the
        // full fixture course it reaches 8.
        assertTrue(AppSession.waitFor(() -> list.getChildCount() == items));
        return activity;
    }

    private static void pick(WatermarkFilterEditActivity activity, int item)
    {
        ((LinearLayout) activity.findViewById(R.id.watermark_linear)).getChildAt(item).performClick();
    }

    /** Next: the merged picture is saved and the publish page opens with it. */
    private static Intent publish(WatermarkFilterEditActivity activity)
    {
        click(activity, R.id.next_btn);
        Intent[] next = new Intent[1];
        assertTrue(AppSession.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(FitnessPicPubRelease.class.getName(), next[0].getComponent().getClassName());
        // Publishing writes the merged picture to the file whose path is left in strImgPath.
        assertTrue(new File(FitnessPicPubRelease.strImgPath).isFile());
        assertTrue(activity.isFinishing());
        // The picture on screen is still drawable after the merge.
        assertFalse(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.choice_img)).getDrawable()).getBitmap().isRecycled());
        return next[0];
    }

    @Test
    public void dataWatermarkIsMergedAndPublished() throws Exception
    {
        // Cleared so that no leftover "-1" from the reuse test sends next down the reuse path
        // instead of opening the publish page.
        FitnessPicPubRelease.strImgPath = null;
        WatermarkFilterEditActivity activity = open(CameraFixtures.course(), 8);
        // Item 0 is a data watermark, shown through watermark_img.
        pick(activity, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.watermark_img).getVisibility());
        Intent next = publish(activity);
        // The image type depends on the choice: "2" for a data watermark, "3" for a server
        // sticker, and "1" with nothing picked (the reuse test).
        assertEquals("2", FitnessPicPubRelease.strImageType);
        // The course goes on to the publish page with its training time unchanged.
        assertEquals("2024-05-01 08:00:00", ((CoursePhotoData) next.getSerializableExtra("course.info")).strMoveTime);
    }

    @Test
    public void serverStickerIsMergedAndPublished() throws Exception
    {
        FitnessPicPubRelease.strImgPath = null;
        WatermarkFilterEditActivity activity = open(CameraFixtures.course(), 8);
        // Item 6 is the first server sticker, after the data watermarks at 0 to 5.
        pick(activity, 6);
        // Waits because the sticker image arrives later; picking it hides the data watermark
        // layer.
        assertTrue(AppSession.waitFor(() -> activity.findViewById(R.id.ordinary_wm_img).getVisibility() == View.VISIBLE));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.watermark_img).getVisibility());
        publish(activity);
        assertEquals("3", FitnessPicPubRelease.strImageType);
    }

    @Test
    public void aStickerThatFailsToLoadEndsTheLoading() throws Exception
    {
        // Replaces the first sticker's image URL with a data URI that the test expects to fail to
        // load.
        State.list("watermarkPackets").get(0).getAsJsonObject().getAsJsonArray("lstMaterial").get(0).getAsJsonObject()
                .addProperty("imageURL", "data:image/png;base64,AAAA");
        WatermarkFilterEditActivity activity = open(CameraFixtures.course(), 8);
        pick(activity, 6);
        // Even when loading fails, the loader icon must end up hidden.
        assertTrue(AppSession.waitFor(() -> activity.findViewById(R.id.loader_icon).getVisibility() == View.INVISIBLE));
    }

    @Test
    public void dayWatermarksNeedPunchDaysAndAStreak() throws Exception
    {
        CoursePhotoData course = CameraFixtures.course();
        // The same course object is changed step by step, so each open sees all earlier changes: 8
        // items, then 7 with a one-day streak.
        course.continuousDays = "1";
        open(course, 7);
        course.punchDays = "";
        // With no punch days as well, another day watermark goes: 6.
        open(course, 6);
        course.strMoveTime = "";
        // without a training time there are no data watermarks, only the server's
        open(course, 2);
    }

    @Test
    public void secondTapOnADataWatermarkRemovesIt() throws Exception
    {
        // Item 2 is a data watermark.
        WatermarkFilterEditActivity activity = open(CameraFixtures.course(), 8);
        pick(activity, 2);
        // The second tap on the same item turns it off again.
        pick(activity, 2);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.watermark_img).getVisibility());
        // watermark_inverse is left faded (alpha below 1) once no watermark is on.
        assertTrue(activity.findViewById(R.id.watermark_inverse).getAlpha() < 1);
    }

    @Test
    public void publishPageWaitingForANewPictureIsReused() throws Exception
    {
        // "-1" marks a publish page that is already open and waiting for a new picture.
        FitnessPicPubRelease.strImgPath = "-1";
        WatermarkFilterEditActivity activity = open(CameraFixtures.course(), 8);
        click(activity, R.id.next_btn);
        assertTrue(AppSession.waitFor(activity::isFinishing));
        // No new page is started; the editor only finishes and leaves the picture path behind.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(new File(FitnessPicPubRelease.strImgPath).isFile());
        // "1" because no watermark was picked.
        assertEquals("1", FitnessPicPubRelease.strImageType);
    }
}
