/*
 * Shows a guide dialog with a camp's title and description from an EntloseFatData, then closes it
 * when its button is tapped. createFatCampDialog builds the dialog, stores it in aboutDialog and
 * shows it, and onClick later dismisses that stored dialog. onClick therefore depends on an
 * earlier createFatCampDialog call.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntloseFatData;

/**
 * 关于定制: 减脂营的标题与介绍，"知道了"关闭
 */
public class AboutCustomizeDialog
  implements View.OnClickListener
{
  private Context context;
  private Dialog aboutDialog;

  public AboutCustomizeDialog(Context context)
  {
    this.context = context;
  }

  public void createFatCampDialog(EntloseFatData entLoseFatData)
  {
    // Each call builds a new dialog and overwrites aboutDialog. A null entLoseFatData throws on
    // the next line.
    this.aboutDialog = DialogManager.guide_Dialog(this.context, R.layout.about_customize_dialog, 1);
    ((TextView)this.aboutDialog.findViewById(R.id.about_customize_title)).setText(entLoseFatData.classTitle);
    ((TextView)this.aboutDialog.findViewById(R.id.about_customize_content)).setText(entLoseFatData.classComment);
    this.aboutDialog.findViewById(R.id.about_customize_btn).setOnClickListener(this);
    this.aboutDialog.show();
    VdsAgent.showDialog(this.aboutDialog);
  }

  @Override
  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    this.aboutDialog.dismiss();
  }
}
