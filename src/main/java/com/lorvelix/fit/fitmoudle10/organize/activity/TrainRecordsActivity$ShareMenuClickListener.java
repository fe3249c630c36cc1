/*
 * Handles menu clicks on the records toolbar, and only the share item does anything. It first
 * checks that there is training to share and that the network is up. It then copies the image and
 * time from the page the activity marks as current, tags the model with that page index and opens
 * the share dialog from the activity's DialogManager. Each click is reported to the GrowingIO
 * agent on entry.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle10.R;

class TrainRecordsActivity$ShareMenuClickListener
        implements Toolbar.OnMenuItemClickListener {
    /**
     * The activity's page index, page views and dialog are read through this reference when the
     * item is tapped, so the values used are the ones current at that moment.
     */
    final TrainRecordsActivity activity;

    TrainRecordsActivity$ShareMenuClickListener(TrainRecordsActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Every return path calls handleClickResult to pair with this onMenuItemClick report.
        VdsAgent.onMenuItemClick(this, menuItem);
        // Any other menu item falls through to the final report and still returns true, so the
        // click counts as consumed.
        if (menuItem.getItemId() == R.id.action_share) {
            // A missing head model, an empty count or a count of 0 all count as nothing to share.
            // These checks run before the network check.
            if ((BaseApplication.headModel == null) || (StringUtils.isNull(BaseApplication.headModel.trainNums)) || (Integer.parseInt(BaseApplication.headModel.trainNums) == 0)) {
                ToastUtils.makeToast(this.activity, "没有训练记录可以分享");
            } else if (!CompDeviceInfoUtils.checkNetwork()) {
                ToastUtils.makeToast(this.activity, this.activity.getString(R.string.something_wrong_network));
            } else {
                // A new model is built for each click, so no field from an earlier share carries
                // over.
                UseShareModel shareModel = new UseShareModel();
                // The share image and time come from the visible page. If that page's fragment is
                // missing, a toast is shown and the share dialog never opens.
                switch (this.activity.currentPosition) {
                    // The cases match the page order built in TrainRecordsActivity: 0 day, 1 week,
                    // 2 month, 3 total.
                    case 0:
                        if (this.activity.dayFragment == null) {
                            ToastUtils.makeToast(this.activity, this.activity.getString(R.string.something_wrong_network));
                            VdsAgent.handleClickResult(new Boolean(true));
                            return true;
                        }
                        shareModel.cropBitmap = this.activity.dayFragment.getShareBitmap();
                        shareModel.sport_show_info_key = this.activity.dayFragment.getShareTime();
                        break;
                    case 1:
                        if (this.activity.weekFragment == null) {
                            ToastUtils.makeToast(this.activity, this.activity.getString(R.string.something_wrong_network));
                            VdsAgent.handleClickResult(new Boolean(true));
                            return true;
                        }
                        shareModel.cropBitmap = this.activity.weekFragment.getShareBitmap();
                        shareModel.sport_show_info_key = this.activity.weekFragment.getShareTime();
                        break;
                    case 2:
                        if (this.activity.monthFragment == null) {
                            ToastUtils.makeToast(this.activity, this.activity.getString(R.string.something_wrong_network));
                            VdsAgent.handleClickResult(new Boolean(true));
                            return true;
                        }
                        shareModel.cropBitmap = this.activity.monthFragment.getShareBitmap();
                        shareModel.sport_show_info_key = this.activity.monthFragment.getShareTime();
                        break;
                    case 3:
                        if (this.activity.yearFragment == null) {
                            ToastUtils.makeToast(this.activity, this.activity.getString(R.string.something_wrong_network));
                            VdsAgent.handleClickResult(new Boolean(true));
                            return true;
                        }
                        shareModel.cropBitmap = this.activity.yearFragment.getShareBitmap();
                        // The year page sends no share time.
                        shareModel.sport_show_info_key = "";
                        break;
                    // For an index outside 0 to 3, the image and time stay unset, yet the dialog
                    // still opens with that index as sport_type.
                    default:
                        break;
                }
                // The receiver reads the page index (0 to 3) to tell day, week, month or year
                // apart.
                shareModel.sport_type = this.activity.currentPosition;
                // The activity's DialogManager both opens the dialog and is passed into it as an
                // argument.
                this.activity.dialog.showShareChoiseDialog(this.activity, 20, shareModel, this.activity.dialog);
            }
        }
        // Shared end of the path for a non-share item, a toast from the two checks, and an opened
        // share dialog.
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }
}
