/*
 * Shows one image, named by the fitness.img intent extra, in a zoomable view under a dark toolbar.
 * A path containing http is fetched as a bitmap through GlideUtils behind a progress dialog; any
 * other path is decoded locally through ImageUtils. The menu offers a delete action that asks for
 * confirmation. On confirmation it blanks the image and, after a short delay, returns a
 * delete_status result and closes. Every exit path finishes the activity and then runs
 * pageJumpAnim with 1.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.TouchImageView;
import com.lorvelix.fit.fitmoudle2.R;

public class FitnessImagePreview extends BaseActivity
{
  private TouchImageView fitness_img;

  private void initElementUI()
  {
    CustomToolBar toolBar = (CustomToolBar)findViewById(R.id.toolbar);
    this.fitness_img = ((TouchImageView)findViewById(R.id.fitness_img));
    // A missing intent or an empty path closes the screen before any image or toolbar setup runs.
    if (getIntent() == null)
    {
      finish();
      AnimationUtil.pageJumpAnim(this, 1);
      return;
    }
    String imgPath = getIntent().getStringExtra("fitness.img");
    if (StringUtils.isNull(imgPath))
    {
      finish();
      AnimationUtil.pageJumpAnim(this, 1);
      return;
    }

    // Any path containing http anywhere counts as remote; all other paths are decoded from local
    // storage.
    if (imgPath.contains("http"))
    {
      this.dialog = new DialogManager();
      this.dialog.createProgressDialog(this, getResources().getString(R.string.wait_hint));
      GlideUtils.loadUrlToBitmap(this, imgPath, new QueueCallback()
      {
        public void onErrorResponse()
        {
        }

        public void onResponse(Object object)
        {
          // The dialog closes on every response. A null result leaves the image view empty.
          FitnessImagePreview.this.dialog.closeDialog();
          if (object != null)
          {
            Bitmap bitmap = (Bitmap)object;
            FitnessImagePreview.this.fitness_img.setImageBitmap(bitmap);
          }
        }
      });
    }
    else
    {
      this.fitness_img.setImageBitmap(ImageUtils.getImageBitmap(imgPath, 2));
    }
    // Without a toolbar in the layout, the image still loads and only the toolbar setup is
    // skipped.
    if (toolBar == null) return;

    toolBar.setNavIcon(-1);
    toolBar.setAppTitle("");
    toolBar.setToolbarBg(R.color.color_313131);
    setSupportActionBar(toolBar);
  }

  /**
   * The content view must be set before initElementUI, because its findViewById calls look up
   * views in this layout.
   */
  public void initLayout(Bundle savedInstanceState)
  {
    setContentView(R.layout.fitness_image_preview);
    initElementUI();
  }

  public boolean onCreateOptionsMenu(Menu menu)
  {
    // The inflated menu supplies the action_clear item that onOptionsItemSelected handles.
    getMenuInflater().inflate(R.menu.delete_image_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  protected void onDestroy()
  {
    if (this.fitness_img != null) this.fitness_img = null;
    super.onDestroy();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // For key code 4 the screen finishes with the exit animation, and the event is still passed to
    // super afterwards.
    if (keyCode == 4)
    {
      finish();
      AnimationUtil.pageJumpAnim(this, 1);
    }
    return super.onKeyDown(keyCode, event);
  }

  @Instrumented
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    VdsAgent.onOptionsItemSelected(this, menuItem);
    if (16908332 == menuItem.getItemId())
    {
      finish();
      AnimationUtil.pageJumpAnim(this, 1);
    }
    else if (R.id.action_clear == menuItem.getItemId())
    {
      // Opens a confirmation dialog with three string resources; the listener acts only when which
      // is -1.
      this.dialog = new DialogManager();
      this.dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener()
      {
        public void onDialogClick(DialogInterface dialogInterface, int which)
        {
          if (which == -1)
          {
            // Blanks the image at once; the result and finish are then delayed by 280
            // milliseconds.
            FitnessImagePreview.this.fitness_img.setImageBitmap(null);
            new Handler().postDelayed(new Runnable()
            {
              public void run()
              {
                AnimationUtil.pageJumpAnim(FitnessImagePreview.this, 1);
                Intent intent = new Intent();
                // The caller receives delete_status set to delete, with result code -1.
                intent.putExtra("delete_status", "delete");
                FitnessImagePreview.this.setResult(-1, intent);
                FitnessImagePreview.this.finish();
              }
            }
, 280L);
          }
        }
      }
, this, "", getResources().getString(R.string.g_11_1), getResources().getString(R.string.g_11_2), getResources().getString(R.string.g_11_3));
    }

    // Every item, including those handled above, is also passed to super, and that result is
    // reported to VdsAgent and returned.
    boolean handled = super.onOptionsItemSelected(menuItem);
    VdsAgent.handleClickResult(new Boolean(handled)); return handled;
  }
}
