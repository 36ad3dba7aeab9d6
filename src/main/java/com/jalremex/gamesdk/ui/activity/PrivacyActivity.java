/*
 * Gates entry into the main screen behind a one-time privacy consent and a runtime permission
 * check. initData reads the "privacyOk" flag from SPUtils and shows a PrivacyDialog when the flag
 * is unset. Only the dialog's confirm callback stores the flag and moves on; its cancel button
 * finishes this activity. requestPermission then either jumps straight to CommonUtils.jumpMain or
 * asks for the missing permissions with request code 100. onRequestPermissionsResult jumps once
 * that answer arrives.
 */
package com.jalremex.gamesdk.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;

import com.jalremex.gamesdk.ui.dialog.PrivacyDialog;
import com.jalremex.gamesdk.util.CommonUtils;
import com.jalremex.gamesdk.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class PrivacyActivity extends BaseActivity {

    @Override
    protected void initView() {
        // A plain white full-screen frame is the backdrop for the dialog, and no other views are
        // added to it.
        FrameLayout fl = new FrameLayout(this);
        fl.setBackgroundColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        fl.setLayoutParams(lp);
        setContentView(fl);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        boolean isOK = SPUtils.getInstance().getBoolean("privacyOk");
        if (isOK) {
            requestPermission();
        } else {
            PrivacyDialog dialog = new PrivacyDialog(this);
            dialog.setOnClickConfirmListener(new PrivacyDialog.OnClickConfirmListener() {
                @Override
                public void onConfirm() {
                    // The flag is written before asking for permissions, so a later launch skips
                    // the dialog even if the permission step never completes.
                    SPUtils.getInstance().put("privacyOk", true);
                    requestPermission();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * 分析回调
     *
     * @param requestCode  请求码
     * @param permissions  权限集合
     * @param grantResults 请求的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 100, the one requestPermission uses, is handled. The jump happens whatever
        // grantResults holds, so a denied permission does not block the main screen.
        if (requestCode == 100) {
            jump();
        }
    }

    /**
     * 动态请求必要的权限
     */
    private void requestPermission() {
        // Before Android 6.0 (API 23) permissions are granted at install time, so there is nothing
        // to request at runtime.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            jump();
        } else {
            String[] permissions = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // 判断哪些权限未授予
            List<String> mPermissionList = new ArrayList<>();
            // Only ungranted permissions are collected. For example, if phone state is already
            // granted, only the two storage permissions are requested.
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }
            // 判断是否为空
            if (mPermissionList.isEmpty()) {
                // 未授予的权限为空，表示都授予了
                jump();
            } else {
                // 请求权限方法
                String[] permissionsArr = mPermissionList.toArray(new String[mPermissionList.size()]);
                // 开始请求权限
                ActivityCompat.requestPermissions(this, permissionsArr, 100);
            }
        }
    }

    private void jump() {
        CommonUtils.jumpMain(this);
    }
}
