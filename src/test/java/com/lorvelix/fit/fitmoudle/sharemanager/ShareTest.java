/*
 * Shares through ShareManager, ShareAdapter, ShareListenerFunction and SharePriTools under
 * Robolectric with native graphics, so images are really drawn. That lets the files written to
 * disk be decoded and measured. The shares that are tried report failure three ways: a false on
 * the shared Callback, a failure toast, and a closed progress dialog. JUnit creates a new instance
 * for each test, so result starts as null in every test. The callback fills it in, and waitFor
 * polls on that value.
 */
package com.lorvelix.fit.fitmoudle.sharemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.model.HeadModel;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.activity.ErrorActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.ShareItemModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.ShareQRCodeModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle.sharemanager.sharetools.SharePriTools;

import fit.support.AppSession;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Comparator;

import org.byteam.superadapter.SuperViewHolder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing through the ShareSDK stand-in, which has no app installed and fails every share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest
{
    /**
     * The value is null while no callback has come and false after a failed share.
     */
    private final Boolean[] result = { null };
    private final Callback<Boolean> callback = ok -> result[0] = ok;

    private static ErrorActivity host()
    {
        AppSession.login();
        return Robolectric.buildActivity(ErrorActivity.class).setup().get();
    }

    private static File newestShareImage()
    {
        // Takes the newest file in the shareCache disk directory as the image just written. If the
        // directory has no files, the empty Optional makes get() throw.
        File[] files = FileUtils.getDiskCacheDir("shareCache").listFiles();
        return Arrays.stream(files).max(Comparator.comparingLong(File::lastModified)).get();
    }

    @Test
    public void posterIsDrawnAndTheFailedShareIsReported()
    {
        ErrorActivity activity = host();
        UseShareModel model = new UseShareModel();
        // The 1080 by 1440 crop scaled to 750 wide is 1440*750/1080 = 1000 tall. With the 200 px
        // strip added, the poster is 1200.
        model.cropBitmap = Bitmap.createBitmap(1080, 1440, Bitmap.Config.ARGB_8888);
        model.olapInfo = "0";
        new ShareManager(activity, new DialogManager(), callback).shareFitData(model, 31, 2);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(AppSession.waitFor(() -> result[0] != null));
        assertFalse(result[0]);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());
        // The crop scaled to 750 wide with the 200 px QR strip below it.
        Bitmap poster = BitmapFactory.decodeFile(newestShareImage().getPath());
        assertEquals(750, poster.getWidth());
        assertEquals(1200, poster.getHeight());

        // WeChat needs its app: no share is tried.
        result[0] = null;
        new ShareManager(activity, new DialogManager(), callback).shareFitData(model, 31, 0);
        // Share target 0 is refused before any share is tried, so the callback never fires. settle
        // gives that check time to finish and close the progress dialog.
        AppSession.settle(200);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(result[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTitleWithAPercentSignIsSharedToWeibo()
    {
        ErrorActivity activity = host();
        UseShareModel model = new UseShareModel();
        // The percent sign is the point of this case: the share must still reach the failure
        // callback.
        model.title = "燃脂100%";
        // The link and image are served by the session's server, so they can be fetched during the
        // share.
        model.link = AppSession.server() + "/share/burn.html";
        model.imgUrl = AppSession.server() + "/img/burn.png";
        new ShareManager(activity, new DialogManager(), callback).shareFitData(model, 12, 2);
        assertTrue(AppSession.waitFor(() -> result[0] != null));
        assertFalse(result[0]);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Collects String events from the default EventBus. Sharing to target 3 posts the channel tag
     * asserted at the end.
     */
    public static class QQEvents
    {
        String last;

        @Subscribe
        public void onEvent(String event)
        {
            last = event;
        }
    }

    @Test
    public void inviteQrCodeIsDrawnAndSharedToQQ() throws Exception
    {
        ErrorActivity activity = host();
        File head = new File(activity.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(head))
        {
            // Writes a real 200 by 200 PNG, so headimg points at a readable file when the invite
            // image is drawn.
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShareQRCodeModel qr = new ShareQRCodeModel();
        qr.link = "www.workout.example/invite?uid=10001";
        qr.nickname = "小健";
        qr.headimg = head.getPath();
        String[] path = { null };
        // The invite image is drawn off the calling thread, and its file path is handed to the
        // callback. The result is 750 by 1334.
        new SharePriTools().createInviteQRCode(activity, qr, p -> path[0] = p);
        assertTrue(AppSession.waitFor(() -> path[0] != null));
        Bitmap code = BitmapFactory.decodeFile(path[0]);
        assertEquals(750, code.getWidth());
        assertEquals(1334, code.getHeight());

        // The invite image just drawn becomes the local image, and isPhoto "2" tells shareFitData
        // to share that picture rather than draw one.
        qr.localImgUrl = path[0];
        UseShareModel model = new UseShareModel();
        model.isPhoto = "2";
        model.shareQRCodeModel = qr;
        QQEvents events = new QQEvents();
        EventBus.getDefault().register(events);
        try
        {
            new ShareManager(activity, new DialogManager(), callback).shareFitData(model, 29, 3);
            assertTrue(AppSession.waitFor(() -> result[0] != null));
        }
        finally
        {
            EventBus.getDefault().unregister(events);
        }
        assertFalse(result[0]);
        assertEquals("fitness.share.qq", events.last);
    }

    @Test
    public void shareAdapterReportsTheTappedChannelAndSkipsEmptyCells()
    {
        ErrorActivity activity = host();
        ShareItemModel weixin = new ShareItemModel(), empty = new ShareItemModel();
        weixin.name = "微信";
        weixin.code = 4;
        weixin.icon = R.mipmap.ic_launcher;
        empty.code = 5;
        // An icon of -1 marks an empty cell. The test expects that cell's item to get no click
        // listener.
        empty.icon = -1;
        int[] tapped = { -1 };
        ShareAdapter adapter = new ShareAdapter(activity, Arrays.asList(weixin, empty), R.layout.share_adapter_item, code -> tapped[0] = code);
        Dialog dialog = new Dialog(activity);
        dialog.show();
        // The adapter is expected to dismiss this dialog when a channel is tapped.
        adapter.setDialog(dialog);
        FrameLayout parent = new FrameLayout(activity);
        // No RecyclerView hosts the adapter, so view holders are created and bound by hand for
        // positions 0 and 1.
        SuperViewHolder first = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)), second = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(first, 0);
        adapter.onBindViewHolder(second, 1);
        assertEquals("微信", ((TextView)first.itemView.findViewById(R.id.share_name_03)).getText().toString());
        first.itemView.findViewById(R.id.share_item_03).performClick();
        assertEquals(4, tapped[0]);
        assertFalse(dialog.isShowing());
        assertFalse(second.itemView.findViewById(R.id.share_item_03).hasOnClickListeners());
    }

    /** More: only the storage permission is asked, and the picture goes out as a content URI. */
    @Test
    public void moreOpensTheChooserWithAContentUri()
    {
        ErrorActivity activity = host();
        // Only the storage permission is granted, and the chooser then opens with no further
        // prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new ShareListenerFunction(activity, 10, null, new Dialog(activity), null, callback).sharelistener_more.onClick(new View(activity));
        // The started activity is the chooser. The real send intent is wrapped inside it under
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertEquals("我正在 Fit 健身。加入 Fit，我们一起塑造自己！", send.getStringExtra("sms_body"));

        // Flag 5 draws the training picture first.
        HeadModel head = new HeadModel();
        head.calorie = "120";
        head.trainDays = "3";
        head.trainNums = "5";
        new ShareListenerFunction(activity, 5, head, new Dialog(activity), null, callback).sharelistener_more.onClick(new View(activity));
        Intent[] chooser = { null };
        // Flag 5 draws the picture in the background first, so the chooser starts later. The
        // lambda polls and keeps the intent once it appears.
        assertTrue(AppSession.waitFor(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null));
        send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
}
