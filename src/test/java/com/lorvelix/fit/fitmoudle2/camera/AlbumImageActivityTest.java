/*
 * Tests the album picker screen against pictures inserted into MediaStore before each test. It
 * checks folder grouping and order, the folder drop-down, and the intent sent when a picture is
 * picked. The open helper starts the activity with the given extras. It returns only after the
 * grid has items, so the tests can read the adapter directly.
 */
package com.lorvelix.fit.fitmoudle2.camera;

import static com.lorvelix.fit.fitmoudle2.camera.CameraFixtures.click;
import static com.lorvelix.fit.fitmoudle2.camera.CameraFixtures.media;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.activity.AlbumImageActivity;
import com.lorvelix.fit.fitmoudle2.camera.activity.AlbumImagePreviewEdit;

import fit.support.AppSession;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The album reads MediaStore (Robolectric's fake media provider): a screenshot, then two
 * camera shots a and b. The camera's folder comes first, each folder newest first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumImageActivityTest
{
    /**
     * File paths the media provider gave each inserted picture, compared against grid items and
     * intent extras.
     */
    private String a, b, c;

    @Before
    public void pictures() throws Exception
    {
        // Storage is marked as mounted before the pictures are inserted and before the activity
        // reads them.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Insertion order is c, then a, then b, so newest-first within the camera folder gives b
        // before a.
        c = media("Pictures/Screenshots/", "c.jpg");
        a = media("DCIM/Camera/", "a.jpg");
        b = media("DCIM/Camera/", "b.jpg");
    }

    private static AlbumImageActivity open(Intent extras)
    {
        AlbumImageActivity activity = CameraFixtures.start(AlbumImageActivity.class, extras);
        GridView grid = activity.findViewById(R.id.grid_view);
        // The assertion makes a failed or empty load fail here instead of in a later lookup.
        assertTrue(AppSession.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));
        return activity;
    }

    private static String text(View root, int id)
    {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void foldersDropDownAndPickAnImage()
    {
        AlbumImageActivity activity = open(new Intent().putExtra("course.info", CameraFixtures.course()));
        GridView grid = activity.findViewById(R.id.grid_view);
        assertEquals(Arrays.asList(b, a), Arrays.asList(grid.getAdapter().getItem(0), grid.getAdapter().getItem(1)));
        assertEquals("相机胶卷", text(activity.getWindow().getDecorView(), R.id.choice_title));

        click(activity, R.id.title_bg_layout);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.drop_view).getVisibility());
        ListView list = activity.findViewById(R.id.list_view);
        // Each folder row reads as the folder name followed by its picture count in parentheses.
        assertEquals("Camera (2)", text(list.getAdapter().getView(0, null, list), R.id.sdcard_file_name));
        assertEquals("Screenshots (1)", text(list.getAdapter().getView(1, null, list), R.id.sdcard_file_name));
        // Position 1 is the screenshots folder row.
        list.performItemClick(null, 1, 1);
        // Runs main-looper work due within one second, so delayed work from the pick has run
        // before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.drop_view).getVisibility());
        assertEquals(c, grid.getAdapter().getItem(0));
        assertEquals("Screenshots", text(activity.getWindow().getDecorView(), R.id.choice_title));

        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumImagePreviewEdit.class.getName(), next.getComponent().getClassName());
        // Only the chosen folder's paths are passed, along with the clicked position and the
        // course info from the launching intent.
        assertEquals(Arrays.asList(c), next.getStringArrayListExtra("cur.all.image.path"));
        assertEquals(0, next.getIntExtra("click.position", -1));
        assertTrue(next.getSerializableExtra("course.info") != null);
    }

    @Test
    public void sendImageGoesToSendPreview()
    {
        // With "sendImg" set to "1", picking goes to the send preview marked "send.img". It passes
        // every camera path and the clicked position 1, which is picture a.
        AlbumImageActivity activity = open(new Intent().putExtra("sendImg", "1"));
        GridView grid = activity.findViewById(R.id.grid_view);
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("send.img", next.getStringExtra("jump.flg"));
        assertEquals(1, next.getIntExtra("click.position", -1));
        assertEquals(Arrays.asList(b, a), next.getStringArrayListExtra("cur.all.image.path"));
    }
}
