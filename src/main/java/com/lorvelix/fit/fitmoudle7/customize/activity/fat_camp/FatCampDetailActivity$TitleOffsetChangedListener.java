package com.lorvelix.fit.fitmoudle7.customize.activity.fat_camp;

import com.lorvelix.fit.common.utils.StringUtils;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;

class FatCampDetailActivity$TitleOffsetChangedListener
  implements AppBarLayout.OnOffsetChangedListener
{
  final FatCampDetailActivity activity;
  final CollapsingToolbarLayout collapsingToolbarLayout;

  FatCampDetailActivity$TitleOffsetChangedListener(FatCampDetailActivity activity, CollapsingToolbarLayout collapsingToolbarLayout)
  {
    this.activity = activity;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
  }

  /**
   * The offset is zero when fully expanded and grows more negative while collapsing, so the
   * absolute value reaching the total scroll range means fully collapsed.
   */
  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int offset)
  {
    // Show the camp title only while the toolbar is fully collapsed
    if (Math.abs(offset) >= appBarLayout.getTotalScrollRange())
    {
      // Skip the title while the model behind loseFatPlanReformer is still null, so classTitle is never
      // read from it.
      if (FatCampDetailActivity.loseFatPlanReformer(this.activity) != null)
      {
        // Set only when empty, because this callback fires on every scroll step.
        if ((this.collapsingToolbarLayout.getTitle() == null) || (StringUtils.isNull(this.collapsingToolbarLayout.getTitle().toString())))
          this.collapsingToolbarLayout.setTitle(FatCampDetailActivity.loseFatPlanReformer(this.activity).entLoseFatData.classTitle);
      }
    }
    else if ((this.collapsingToolbarLayout.getTitle() != null) && (!StringUtils.isNull(this.collapsingToolbarLayout.getTitle().toString())))
    {
      // Any expansion clears the title; the checks avoid repeated setTitle calls.
      this.collapsingToolbarLayout.setTitle("");
      return;
    }
  }
}
