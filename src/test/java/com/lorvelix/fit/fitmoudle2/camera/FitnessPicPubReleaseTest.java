/*
 * Tests the screen that publishes an edited fitness photo. Each test first logs in and sets the
 * static image path, image type and body direction that the activity reads when it is created.
 * record reads the locally saved photo record keyed by the course's move time. lastPhoto fetches
 * the server album with the app's own request and reformer, to check what was uploaded. The tests
 * cover publishing, failure toasts, restoring the earlier record when quitting, and retaking a
 * deleted picture.
 */
package com.lorvelix.fit.fitmoudle2.camera;

import static com.lorvelix.fit.fitmoudle2.camera.CameraFixtures.click;
import static com.lorvelix.fit.fitmoudle2.camera.CameraFixtures.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.FitnessPicItemModel;
import com.lorvelix.fit.common.reformer.FitnessAlbumPhotoReformer;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.network.data.CoursePhotoData;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.activity.FitnessImagePreview;
import com.lorvelix.fit.fitmoudle2.camera.activity.FitnessPicPubRelease;
import com.lorvelix.fit.fitmoudle2.camera.activity.NewCameraActivity;
import com.lorvelix.fit.fitmoudle2.camera.util.CameraSharePreference;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

import fit.support.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Publishing the fitness photo the editor saved: its text and weight, the upload through the
 * camera presenter's addTrainPhoto, and the photo record the finish page reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FitnessPicPubReleaseTest
{
    /**
     * The move time keys both the local record lookups and the uploaded photo's moveTime.
     */
    private static final String MOVE_TIME = CameraFixtures.course().strMoveTime;

    @Before
    public void editedPicture() throws Exception
    {
        AppSession.login();
        // These static fields must be set before open(), because the activity reads them when it
        // starts.
        FitnessPicPubRelease.strImgPath = picture("DCIM/fit/pub.jpg", 300, 300);
        FitnessPicPubRelease.strImageType = "2";
        FitnessPicPubRelease.bodyDirection = "1";
    }

    private static FitnessPicPubRelease open()
    {
        return CameraFixtures.start(FitnessPicPubRelease.class, new Intent().putExtra("course.info", CameraFixtures.course())
                .putExtra("wmfilter.olapinfo", "").putExtra("poster.olapinfo", ""));
    }

    private static CoursePhotoData record()
    {
        // Null when no record exists for that move time.
        return StringUtils.getAlbumCoursePhotosData(MOVE_TIME, RuntimeEnvironment.getApplication());
    }

    /** The newest photo of the server's album, through the app's own request and reformer. */
    private static FitnessPicItemModel lastPhoto()
    {
        // A one-element array lets the anonymous listener hand the result back to this method.
        FitnessAlbumPhotoReformer[] album = new FitnessAlbumPhotoReformer[1];
        ReformerImpl reformer = new ReformerImpl();
        // Only getDataSuccess stores anything, so a failed request leaves the array empty and the
        // waitFor assertion below fails.
        new ApiImpl().getHttp(reformer.getURL(EnumConstant.FitUrl.GetTrainPhotoAlbum), RuntimeEnvironment.getApplication(), new FitInterfaceUtils.UIInitListener()
        {
            public void fitOnClick(View view)
            {
            }

            public void initLayout(Bundle savedInstanceState)
            {
            }

            public <T> void getDataSuccess(T data)
            {
                album[0] = (FitnessAlbumPhotoReformer) data;
            }

            public <T> void getDataFail(T data)
            {
            }

            public <T> void onRefresh(T data)
            {
            }
        }, reformer.getReformerInterface(EnumConstant.FitUrl.GetTrainPhotoAlbum), new RequestModel());
        assertTrue(AppSession.waitFor(() -> album[0] != null));
        // Takes the first photo of the first album, the newest per this method's contract.
        return album[0].lstAlbum.get(0).lstPhoto.get(0);
    }

    @Test
    public void publishUploadsThePhotoWithTextAndWeight()
    {
        FitnessPicPubRelease activity = open();
        assertTrue(((ImageView) activity.findViewById(R.id.fitness_img)).getDrawable() != null);
        ((EditText) activity.findViewById(R.id.feeling_edit)).setText("练完腿了");
        // Typing updates the saved record right away, without publishing.
        assertEquals("练完腿了", record().feeling);
        // The publish status tag is "1" while editing, "2" after publishing, and empty after
        // quitting.
        assertEquals("1", CameraSharePreference.getPublishStatusTag(activity));

        click(activity, R.id.add_weight_tv);
        Dialog weightDialog = ShadowDialog.getLatestDialog();
        // Saving the weight dialog unchanged sets the label to 55.0KG and hides the add-weight
        // button.
        weightDialog.findViewById(com.lorvelix.fit.uicommon.R.id.btn_save).performClick();
        assertEquals("55.0KG", ((TextView) activity.findViewById(R.id.weight_tv)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.add_weight_tv).getVisibility());

        click(activity, R.id.release_btn);
        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        FitnessPicItemModel photo = lastPhoto();
        assertEquals("练完腿了", photo.comment);
        // The uploaded weight carries no unit.
        assertEquals("55.0", photo.currentWeight);
        assertEquals("1", photo.photoType);
        assertEquals(MOVE_TIME, photo.moveTime);
        assertTrue(photo.imageURL.startsWith("file:"));
        assertEquals("2", CameraSharePreference.getPublishStatusTag(activity));
        assertEquals(FitnessPicPubRelease.strImgPath, record().strImgPath);
    }

    @Test
    public void noOrUnreadablePictureIsNotUploaded()
    {
        // "-1" marks that there is no picture, so the camera button shows and publishing fails
        // with a toast.
        FitnessPicPubRelease.strImgPath = "-1";
        FitnessPicPubRelease activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camera_img).getVisibility());
        click(activity, R.id.release_btn);
        // Lets the failed publish attempt post its toast before it is read.
        AppSession.settle(200);
        assertEquals("发布失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        // A directory path cannot be read as an image, so publishing reports a read failure and
        // the screen stays open.
        FitnessPicPubRelease.strImgPath = activity.getFilesDir().getAbsolutePath();
        click(activity, R.id.release_btn);
        assertEquals("读取图片失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * Presses back, then the negative button of the quit dialog, and expects the screen to close.
     */
    private static void quit(Activity activity)
    {
        click(activity, R.id.back_layout);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(AppSession.waitFor(activity::isFinishing));
    }

    @Test
    public void quittingRestoresTheEarlierRecord()
    {
        FitnessPicPubRelease activity = open();
        ((EditText) activity.findViewById(R.id.feeling_edit)).setText("草稿");
        quit(activity);
        // With no earlier record, quitting removes the draft record entirely and clears the status
        // tag.
        assertNull(record());
        assertEquals("", CameraSharePreference.getPublishStatusTag(activity));

        CoursePhotoData earlier = CameraFixtures.course();
        earlier.strImgPath = FitnessPicPubRelease.strImgPath;
        earlier.feeling = "上次的照片";
        // With an earlier record saved, quitting after editing restores it instead of keeping the
        // draft.
        StringUtils.appendCourseData(earlier, activity);
        FitnessPicPubRelease again = open();
        ((EditText) again.findViewById(R.id.feeling_edit)).setText("草稿");
        quit(again);
        assertEquals("上次的照片", record().feeling);
    }

    @Test
    public void deletedPictureIsRetakenWithTheCamera()
    {
        FitnessPicPubRelease activity = open();
        click(activity, R.id.fitness_img);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(FitnessImagePreview.class.getName(), preview.getComponent().getClassName());
        assertEquals(FitnessPicPubRelease.strImgPath, preview.getStringExtra("fitness.img"));
        // Delivers the preview's result as if the user deleted the picture, which resets the path
        // to "-1" and shows the camera button.
        shadowOf(activity).receiveResult(preview, Activity.RESULT_OK, new Intent().putExtra("delete_status", "delete"));
        assertEquals("-1", FitnessPicPubRelease.strImgPath);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camera_img).getVisibility());

        // Permissions are granted up front, so tapping the camera button starts the camera instead
        // of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, R.id.camera_img);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewCameraActivity.class.getName(), camera.getComponent().getClassName());
        // The course info, identified by its move time, is forwarded to the camera.
        assertEquals(MOVE_TIME, ((CoursePhotoData) camera.getSerializableExtra("course.info")).strMoveTime);
    }
}
