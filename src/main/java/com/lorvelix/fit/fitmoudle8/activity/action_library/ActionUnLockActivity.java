/*
 * Loads the user's energy and the unlock cost, then, when the button is tapped, offers either to
 * spend the energy or to go and sign in. The energy query and the unlock call both return
 * UnLockActionReformer. The unlocking flag, set before the confirm dialog, decides whether
 * getDataSuccess treats a reply as an unlock result or as energy info. A SignSearchReformer reply
 * opens the sign-in web page. Callbacks are posted to the UI thread, and each one first closes the
 * dialog.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.network.reformer.SignSearchReformer;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.UnLockActionReformer;
import com.lorvelix.fit.fitmoudle8.widget.Find04TrainInfoTools;

/**
 * 消耗能量解锁全部能量动作：能量足够时确认后解锁，不足时可去签到获得能量
 */
public class ActionUnLockActivity extends BaseActivity {
    /**
     * Stays null until the first energy reply, so taps before that do nothing.
     */
    private UnLockActionReformer energyInfo;
    /**
     * Set when the unlock confirmation is shown; after that, a successful UnLockActionReformer
     * reply is handled as an unlock.
     */
    private boolean unlocking;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.action_unlock);
        dialog = new DialogManager();
        ActionClassifyActivity.initToolbar(this, (CustomToolBar) findViewById(R.id.toolbar), "解锁能量动作");
        findViewById(R.id.unlock_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (energyInfo == null)
                    return;
                // Compares integer values parsed from strings: energy "30" against a need of "20"
                // opens the unlock confirmation, while "10" opens the sign-in prompt.
                if (StringUtils.string2Int(energyInfo.energyValue) >= StringUtils.string2Int(energyInfo.needEnergy)) {
                    unlocking = true;
                    dialog.createChoiceDialog(new ActionUnLockUnlockListener(ActionUnLockActivity.this), ActionUnLockActivity.this, "",
                            String.format("确定消耗%s能量解锁全部能量动作吗？", energyInfo.needEnergy), "取消", "解锁");
                } else {
                    dialog.createChoiceDialog(new ActionUnLockSignListener(ActionUnLockActivity.this), ActionUnLockActivity.this, "",
                            "能量不足，每日签到可以获得能量", "取消", "去签到");
                }
            }
        });
        // Requests the energy details as soon as the layout is set up; the reply fills energyInfo.
        new PresenterImpl(this).getUserEnergyDet(this);
    }

    @Override
    public <T> void getDataSuccess(final T data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.closeDialog();
                if (data instanceof SignSearchReformer) {
                    SignSearchReformer signReformer = (SignSearchReformer) data;
                    // Jumps only when the reply carries a non-empty URL; otherwise the reply is
                    // consumed silently.
                    if (signReformer.duibaEnt != null && !StringUtils.isNull(signReformer.duibaEnt.autourl))
                        FitJumpImpl.getInstance().settingJumpWebView(ActionUnLockActivity.this, "签到", signReformer.duibaEnt.autourl);
                    return;
                }
                if (!(data instanceof UnLockActionReformer))
                    return;
                UnLockActionReformer reformer = (UnLockActionReformer) data;
                // "N" marks a failed call, whichever request it answered, and the server's message
                // is shown as a toast.
                if ("N".equals(reformer.result)) {
                    ToastUtils.makeToast(ActionUnLockActivity.this, reformer.message);
                } else if (unlocking) {
                    // Stores the unlock time locally; Find04TrainInfoTools.checkIsOverdue later
                    // uses this record to detect expiry.
                    SharePreferenceUtils.putActionUnlockTime(ActionUnLockActivity.this, reformer.endTime);
                    Find04TrainInfoTools.showUnLockSuccessDialog(ActionUnLockActivity.this, String.format("能量动作有效期至%s",
                            DateUtils.StringToFormat(reformer.endTime, "yyyy-MM-dd HH:mm")), new ActionUnLockDismissListener(ActionUnLockActivity.this, reformer));
                } else {
                    // Kept for the unlock button's energy comparison and its confirmation text.
                    energyInfo = reformer;
                    ((TextView) findViewById(R.id.energy_value)).setText(String.format("我的能量：%s", reformer.energyValue));
                    ((TextView) findViewById(R.id.need_energy)).setText(String.format("消耗%s能量，%s天内可查看全部能量动作的详情", reformer.needEnergy, reformer.unlockDays));
                }
            }
        });
    }

    @Override
    public <T> void getDataFail(T data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every failure shows the same resource string, whatever the request was.
                dialog.closeDialog();
                ToastUtils.makeToast(ActionUnLockActivity.this, StringUtils.getStringResources(R.string.g_20_1));
            }
        });
    }
}
