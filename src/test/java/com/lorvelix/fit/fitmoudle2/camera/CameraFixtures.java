/*
 * Shared helpers for the camera tests. They write real JPEG bytes to external storage or into
 * MediaStore, build a fixed course record, start an activity with extras through Robolectric, and
 * click a view by id.
 */
package com.lorvelix.fit.fitmoudle2.camera;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.lorvelix.fit.fitmoudle.network.data.CoursePhotoData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Pictures on the device's storage, the course info the finish page passes, and screen starts. */
final class CameraFixtures
{
    /**
     * Static helpers only; no instances.
     */
    private CameraFixtures()
    {
    }

    /**
     * Encodes a solid-color bitmap as JPEG at quality 90, so readers get bytes that really decode.
     */
    static byte[] jpeg(int width, int height)
    {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** A JPEG at path under external storage (e.g. "DCIM/Camera/a.jpg"); returns its absolute path. */
    static String picture(String path, int width, int height) throws Exception
    {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // The mkdirs result is ignored, so a directory that already exists is fine.
        file.getParentFile().mkdirs();
        // Try-with-resources closes the stream, so the file is complete before its path is
        // returned.
        try (FileOutputStream out = new FileOutputStream(file))
        {
            out.write(jpeg(width, height));
        }
        return file.getAbsolutePath();
    }

    /** A JPEG added to MediaStore (Robolectric's fake media provider) in relativePath; returns its file path. */
    static String media(String relativePath, String name) throws Exception
    {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        // The relative path, such as "DCIM/Camera/", decides which folder the album groups the
        // picture under.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The output stream and the query cursor share one try, so both are closed even if the
        // write fails.
        try (OutputStream out = resolver.openOutputStream(uri); Cursor cursor = resolver.query(uri, null, null, null, null))
        {
            out.write(jpeg(40, 40));
            cursor.moveToFirst();
            // The DATA column holds the file path the provider assigned; the album test compares
            // items against this value.
            return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        }
    }

    /** What Video02FinishActivity puts in "course.info" for a finished training. */
    static CoursePhotoData course()
    {
        CoursePhotoData data = new CoursePhotoData();
        // strMoveTime is the key the publish tests use to look up saved photo records.
        data.strMoveTime = "2024-05-01 08:00:00";
        data.strTrainName = "腹肌撕裂者";
        data.strTrainInfo = "第3次 12:30 150千卡";
        data.strPlanId = "P001";
        data.individualId = "P001";
        data.punchDays = "12";
        data.continuousDays = "3";
        return data;
    }

    static <T extends Activity> T start(Class<T> screen, Intent extras)
    {
        // putExtras copies every extra of the given intent onto the launch intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        // setup runs create, start and resume, so the activity's views are ready when it is
        // returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void click(Activity activity, int id)
    {
        View view = activity.findViewById(id);
        view.performClick();
    }
}
