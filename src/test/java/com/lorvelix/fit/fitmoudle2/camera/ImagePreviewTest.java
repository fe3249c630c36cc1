/*
 * Tests the album and camera preview editor and the full-screen fitness photo preview on a
 * 360x640dp xhdpi screen with native graphics. Each test starts an activity through CameraFixtures
 * with intent extras and polls with AppSession.waitFor until the pager page holds a drawable
 * (shown). Pressing next (next) must then start WatermarkFilterEditActivity with the course and a
 * saved image path. The test decodes that saved file to check its size. The fitness preview test
 * confirms a delete and checks the result handed back, then checks that the page finishes when no
 * picture is given.
 */
package com.lorvelix.fit.fitmoudle2.camera;

import static com.lorvelix.fit.fitmoudle2.camera.CameraFixtures.click;
import static com.lorvelix.fit.fitmoudle2.camera.CameraFixtures.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvelix.fit.fitmoudle.network.data.CoursePhotoData;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.activity.AlbumImagePreviewEdit;
import com.lorvelix.fit.fitmoudle2.camera.activity.FitnessImagePreview;
import com.lorvelix.fit.fitmoudle2.camera.activity.WatermarkFilterEditActivity;

import fit.support.AppSession;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The preview editor (album picture or camera shot) and the full-screen fitness photo preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImagePreviewTest
{
    /** The picture on the pager's current page, once it is loaded. */
    private static Drawable shown(AlbumImagePreviewEdit activity)
    {
        ViewGroup pager = activity.findViewById(R.id.view_pager);
        // Returns null until the pager has built a page, so callers can poll this inside waitFor
        // instead of reading a page that does not exist yet.
        if (pager.getChildCount() == 0)
            return null;
        // Only the first child is read, which is the page for click position 0 in these
        // single-picture tests; the ImageView is expected to be the first child of album_vp_image.
        ViewGroup page = pager.getChildAt(0).findViewById(R.id.album_vp_image);
        return ((ImageView) page.getChildAt(0)).getDrawable();
    }

    private static Bitmap next(Activity activity)
    {
        click(activity, R.id.next_btn);
        // A one-slot array lets the lambda below store the started intent, because a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity hands over each recorded start once, so the intent is kept in the
        // array the moment it appears.
        assertTrue(AppSession.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(WatermarkFilterEditActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("腹肌撕裂者", ((CoursePhotoData) next[0].getSerializableExtra("course.info")).strTrainName);
        // The returned bitmap is the file the editor wrote for the next page, so callers can check
        // its width and height.
        return BitmapFactory.decodeFile(next[0].getStringExtra("img.path"));
    }

    @Test
    public void albumPictureIsCutToTheSquareAndEdited() throws Exception
    {
        // A 600x800 portrait picture, so a square result can only come from cutting it.
        String path = picture("DCIM/Camera/p.jpg", 600, 800);
        AlbumImagePreviewEdit activity = CameraFixtures.start(AlbumImagePreviewEdit.class, new Intent()
                .putExtra("cur.all.image.path", new ArrayList<>(Arrays.asList(path))).putExtra("click.position", 0)
                .putExtra("course.info", CameraFixtures.course()));
        assertTrue(AppSession.waitFor(() -> shown(activity) != null));
        // The hint shows for an album picture, which has no img.type extra; in the camera test it
        // is INVISIBLE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_preview_hint).getVisibility());
        Bitmap cut = next(activity);
        // Width equals height, even though the source picture was 600x800.
        assertEquals(cut.getWidth(), cut.getHeight());
    }

    @Test
    public void rotateTurnsThePictureAQuarterEachTime() throws Exception
    {
        String path = picture("DCIM/Camera/r.jpg", 600, 800);
        AlbumImagePreviewEdit activity = CameraFixtures.start(AlbumImagePreviewEdit.class, new Intent()
                .putExtra("cur.all.image.path", new ArrayList<>(Arrays.asList(path))).putExtra("click.position", 0));
        assertTrue(AppSession.waitFor(() -> shown(activity) != null));
        click(activity, R.id.rotation_layout);
        // Lets work queued on the main looper within 150 ms run before the rotated size is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // A quarter turn swaps the sides, so 600x800 is now 800 wide.
        assertEquals(800, shown(activity).getIntrinsicWidth());
        click(activity, R.id.rotation_layout);
        // A second quarter turn makes a half turn, so the width is 600 again.
        assertEquals(600, shown(activity).getIntrinsicWidth());
    }

    @Test
    public void cameraBodyShotIsKeptWhole()
    {
        // The shot is passed through the static imgData and not as a file path, so the path list
        // below is empty; 800x600 is a landscape frame.
        AlbumImagePreviewEdit.imgData = CameraFixtures.jpeg(800, 600);
        AlbumImagePreviewEdit activity = CameraFixtures.start(AlbumImagePreviewEdit.class, new Intent()
                .putExtra("cur.all.image.path", new ArrayList<String>()).putExtra("click.position", 0).putExtra("img.type", 0)
                .putExtra("camera.position", 1).putExtra("jump.flg", "camera.jump").putExtra("course.info", CameraFixtures.course()));
        assertTrue(AppSession.waitFor(() -> shown(activity) != null));
        // On the camera path the hint is INVISIBLE, unlike the album case.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.image_preview_hint).getVisibility());
        // the back camera's frame turned upright (600x800), less the 128dp of the shutter bar
        assertEquals(600 - 4, shown(activity).getIntrinsicWidth());
        // 128dp at xhdpi (2 px per dp) is 256 px, so the height is 800 - 256 = 544.
        assertEquals(800 - 256, shown(activity).getIntrinsicHeight());
        Bitmap whole = next(activity);
        // The saved picture is scaled to 720 px wide.
        assertEquals(720, whole.getWidth());
        // The height keeps the 596x544 shape: 544 * 720 / 596 = 391680 / 596, which integer
        // division makes 657.
        assertEquals(544 * 720 / 596, whole.getHeight());
    }

    @Test
    public void fitnessPreviewDeletesThePicture() throws Exception
    {
        // A small 60x60 picture is enough, because only the presence of a drawable is checked.
        FitnessImagePreview activity = CameraFixtures.start(FitnessImagePreview.class, new Intent().putExtra("fitness.img", picture("DCIM/fit/f.jpg", 60, 60)));
        assertTrue(((ImageView) activity.findViewById(R.id.fitness_img)).getDrawable() != null);
        shadowOf(activity).clickMenuItem(R.id.action_clear);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Gives the deletion 300 ms on the main looper before the finish and the result are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("delete", shadowOf(activity).getResultIntent().getStringExtra("delete_status"));

        // Without a fitness.img extra the page finishes at once.
        FitnessImagePreview empty = CameraFixtures.start(FitnessImagePreview.class, new Intent());
        assertTrue(empty.isFinishing());
    }
}
