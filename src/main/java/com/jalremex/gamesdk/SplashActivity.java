/*
 * Shows a full-screen privacy background during the splash, then on splash stop either jumps
 * straight to the main screen or first shows a PrivacyDialog. A stored "privacyOk" flag decides
 * which, and confirming the dialog sets it. The target activity's class name is read with
 * CommonUtils.getMetaData under the key GG_JUMP_MAIN.
 */
package com.jalremex.gamesdk;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import com.jalremex.gamesdk.ui.dialog.PrivacyDialog;
import com.jalremex.gamesdk.util.CommonUtils;
import com.jalremex.gamesdk.util.ResourceUtil;
import com.jalremex.gamesdk.util.SPUtils;
import com.ixtsyvivo.GameSplashActivity;

public class SplashActivity extends GameSplashActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout fl = new FrameLayout(this);
        fl.setBackgroundResource(ResourceUtil.getDrawableId(this, "gg_bg_privacy"));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        fl.setLayoutParams(lp);
        setContentView(fl);
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        // The flag is written only by the confirm callback below, so once it is accepted, later
        // launches skip the dialog.
        boolean isOK = SPUtils.getInstance().getBoolean("privacyOk");
        if (isOK) {
            jumpMain();
        } else {
            PrivacyDialog dialog = new PrivacyDialog(this);
            dialog.setOnClickConfirmListener(new PrivacyDialog.OnClickConfirmListener() {
                @Override
                public void onConfirm() {
                    SPUtils.getInstance().put("privacyOk", true);
                    jumpMain();
                }
            });
            dialog.show();
        }
    }

    private void jumpMain() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the class named by GG_JUMP_MAIN is not found, the stack trace is printed
                    // and the splash stays open without navigating.
                    Class mainClz = Class.forName(CommonUtils.getMetaData(SplashActivity.this,
                            "GG_JUMP_MAIN"));
                    Intent intent = new Intent(SplashActivity.this, mainClz);
                    startActivity(intent);
                    // Finishing after starting the main activity keeps the splash off the back
                    // stack.
                    finish();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }
}
