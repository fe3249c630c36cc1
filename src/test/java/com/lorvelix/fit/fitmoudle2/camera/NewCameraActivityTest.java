/*
 * Tests the shooting screen against Robolectric's ShadowCamera. open() logs in, starts
 * NewCameraActivity with the fixture course and waits for preview_view to show; shoot() presses
 * the shutter and captures the activity that is started. The checks cover the extras sent to
 * AlbumImagePreviewEdit and the static fields the shot leaves behind:
 * AlbumImagePreviewEdit.imgData and FitnessPicPubRelease.bodyDirection. Every test and the @After
 * hook reach the camera through CameraHandler.getInstance(null, null), and the hook stops its
 * preview after each test.
 */
package com.lorvelix.fit.fitmoudle2.camera;

import static com.lorvelix.fit.fitmoudle2.camera.CameraFixtures.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import com.lorvelix.fit.fitmoudle.network.data.CoursePhotoData;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.activity.AlbumImagePreviewEdit;
import com.lorvelix.fit.fitmoudle2.camera.activity.FitnessPicPubRelease;
import com.lorvelix.fit.fitmoudle2.camera.activity.NewCameraActivity;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler.CameraHandler;

import fit.support.AppSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

/** Shooting: the camera (Robolectric's shadow camera) opens, the shot goes to the preview editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewCameraActivityTest
{
    private NewCameraActivity open()
    {
        // Logs in before the activity starts, as every test here does.
        AppSession.login();
        NewCameraActivity activity = CameraFixtures.start(NewCameraActivity.class, new Intent().putExtra("course.info", CameraFixtures.course()));
        // Polls until preview_view becomes visible instead of assuming it is visible right after
        // start.
        assertTrue(AppSession.waitFor(() -> activity.findViewById(R.id.preview_view).getVisibility() == View.VISIBLE));
        return activity;
    }

    private static Intent shoot(NewCameraActivity activity)
    {
        click(activity, R.id.take_picture_btn);
        // A one-slot array, so the polling lambda can keep the intent it takes from the recorded
        // starts.
        Intent[] next = new Intent[1];
        assertTrue(AppSession.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        return next[0];
    }

    @After
    public void closeCamera()
    {
        // Stops the preview on the handler's camera after each test, so the next test starts from
        // a stopped preview.
        CameraHandler.getInstance(null, null).doStopPreview();
    }

    @Test
    public void bodyShotGoesToPreviewWithItsDirection()
    {
        NewCameraActivity activity = open();
        // Picks a body direction; after the shot, bodyDirection below reads "2".
        click(activity, R.id.profile_layout);
        Intent next = shoot(activity);
        assertEquals(AlbumImagePreviewEdit.class.getName(), next.getComponent().getClassName());
        assertEquals("camera.jump", next.getStringExtra("jump.flg"));
        assertEquals(0, next.getIntExtra("img.type", -1));
        // These are the same img.type 0 and camera.position 1 extras that ImagePreviewTest sends
        // for its camera shot.
        assertEquals(1, next.getIntExtra("camera.position", -1));
        assertEquals("腹肌撕裂者", ((CoursePhotoData) next.getSerializableExtra("course.info")).strTrainName);
        // The shot's bytes are handed to the editor through the static imgData, not in the intent.
        assertNotNull(AlbumImagePreviewEdit.imgData);
        assertEquals("2", FitnessPicPubRelease.bodyDirection);
        // After the shot the shutter button carries no tag.
        assertEquals(null, activity.findViewById(R.id.take_picture_btn).getTag());
    }

    @Test
    public void afterFlippingPauseAndResumeShootWithTheBackCamera()
    {
        // Two camera infos are registered, back at id 0 and front at id 1, so flipping has a front
        // camera to switch to.
        Camera.CameraInfo back = new Camera.CameraInfo(), front = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        AppSession.login();
        // Built through an ActivityController rather than CameraFixtures.start, so the test can
        // pause and resume it.
        ActivityController<NewCameraActivity> controller = Robolectric.buildActivity(NewCameraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewCameraActivity.class).putExtra("course.info", CameraFixtures.course())).setup();
        NewCameraActivity activity = controller.get();
        assertTrue(AppSession.waitFor(() -> activity.findViewById(R.id.preview_view).getVisibility() == View.VISIBLE));
        // Flips to the front camera before the pause.
        click(activity, R.id.flip_layout);
        // the preview reopens with the back camera
        controller.pause().resume();
        CameraHandler handler = CameraHandler.getInstance(null, null);
        // Waits until the handler has reopened a camera and that camera is previewing again.
        assertTrue(AppSession.waitFor(() -> handler.getCamera() != null && shadowOf(handler.getCamera()).isPreviewing()));
        // Expects camera.position 1, the same value as the body shot in the test above, which
        // never flipped.
        assertEquals(1, shoot(activity).getIntExtra("camera.position", -1));
    }

    @Test
    public void photoPageShowsAlbumAndSendsNoDirection()
    {
        NewCameraActivity activity = open();
        // Switches to the photo page; settle gives its change 300 ms before the layouts are
        // checked.
        click(activity, R.id.view_click_right);
        AppSession.settle(300);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.album_image_layout).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.body_status_layout).getVisibility());
        Intent next = shoot(activity);
        // On the photo page img.type is 1, not 0, and bodyDirection is "-1".
        assertEquals(1, next.getIntExtra("img.type", -1));
        assertEquals("-1", FitnessPicPubRelease.bodyDirection);
    }

    @Test
    public void flashCyclesOnOffAuto()
    {
        NewCameraActivity activity = open();
        // The camera is read once and its parameters are then re-read after every tap.
        Camera camera = CameraHandler.getInstance(null, null).getCamera();
        // Starting from the opened state, taps go on, off, auto, and the fourth tap returns to on,
        // so the cycle has three modes.
        String[] modes = { "on", "off", "auto", "on" };
        for (String mode : modes)
        {
            click(activity, R.id.flash_lamp_layout);
            assertEquals(mode, camera.getParameters().getFlashMode());
        }
    }
}
