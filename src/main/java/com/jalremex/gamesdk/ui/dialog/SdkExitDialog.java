/*
 * Asks the player to confirm leaving the game. Confirm answers 1 to the SdkExitCallBack, cancel
 * answers 0; both close the dialog first.
 */
package com.jalremex.gamesdk.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.jalremex.gamesdk.SdkExitCallBack;

public class SdkExitDialog extends BaseDialog {

    /**
     * Null until setSDKExitCallBack is called. With none set, a click only closes the dialog.
     */
    private SdkExitCallBack sdkExitCallBack;

    public SdkExitDialog(Activity activity) {
        super(activity);
    }

    public void setSDKExitCallBack(SdkExitCallBack sdkExitCallBack) {
        this.sdkExitCallBack = sdkExitCallBack;
    }

    @Override
    protected void initView() {
        // The layout is found by its resource name, not by an R constant.
        setContentView("dialog_gg_exit");
    }

    @Override
    protected void initListener() {
        setOnClick(getView("tv_se_cancel"));
        setOnClick(getView("tv_se_true"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
        // The dialog is dismissed before the callback runs, so it is already closed when the
        // callback ends the game or throws.
        dismiss();
        if (sdkExitCallBack == null) {
            return;
        }
        // Only tv_se_true confirms; every other bound view, here tv_se_cancel, answers 0.
        if (v.getId() == getViewId("tv_se_true")) {
            sdkExitCallBack.onSdkExit(1, "退出游戏");
        } else {
            sdkExitCallBack.onSdkExit(0, "取消退出");
        }
    }
}
