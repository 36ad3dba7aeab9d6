/*
 * Consent dialog that shows the privacy notice and turns the two bracketed document titles in it
 * into tappable links that open WebViewActivity. Cancel dismisses the dialog and finishes the
 * hosting activity. Confirm dismisses it and calls the listener set with
 * setOnClickConfirmListener.
 */
package com.jalremex.gamesdk.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.jalremex.gamesdk.ui.activity.WebViewActivity;
import com.jalremex.gamesdk.ui.view.csstextview.CSSTextView;

public class PrivacyDialog extends BaseDialog {

    /**
     * The two bracketed titles in this text are the exact strings passed to setTextArrColor in
     * initData, so any edit here needs the same edit there.
     */
    private String content = "亲爱的用户，感谢您体验本游戏！我们将通过《用户协议》和《隐私政策》帮助您了解我们收集、使用、存储和共享个人信息的情况，特别是我们所收集的个人信息类型与用途的对应关系。此外，您还能了解您所享有的相关权利及实现途径，以及我们为了保护好您的个人信息所采用业界领先的安全技术。" +
            "如您同意，请点击下方按钮开始接受我们的服务。";

    private CSSTextView contentTv;

    private OnClickConfirmListener onClickConfirmListener;

    public PrivacyDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setContentView("dialog_gg_privacy");

        contentTv = (CSSTextView) getView("tv_sp_content");
    }

    @Override
    protected void initListener() {
        setOnClick(getView("tv_sp_cancel"));
        setOnClick(getView("tv_sp_confirm"));
    }

    @Override
    protected void initData() {
        contentTv.setText(content);
        // Fully transparent, so tapping a link leaves no highlight behind.
        contentTv.setHighlightColor(Color.TRANSPARENT);
        contentTv.setTextArrColor("《用户协议》", Color.parseColor("#FFFF8800"), new CSSTextView.OnClickSpan() {
            @Override
            public void onClick(String text) {

                // The page address travels in the "web_url" extra, which is the key
                // WebViewActivity reads.
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("web_url", "https://api.gamesdk.example/game_user.html"));
            }
        });
        contentTv.setTextArrColor("《隐私政策》", Color.parseColor("#FFFF8800"), new CSSTextView.OnClickSpan() {
            @Override
            public void onClick(String text) {
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("web_url", "https://api.gamesdk.example/game_privacy.html"));
            }
        });
    }

    @Override
    protected void processClick(View v) {
        int viewId = v.getId();
        if (viewId == (getViewId("tv_sp_cancel"))) {
            // The cast fails when the dialog was built with a non-Activity context. In that case
            // the exception is printed and the dialog has still been dismissed.
            try {
                dismiss();
                ((Activity)context).finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (viewId == (getViewId("tv_sp_confirm"))) {
            // The dialog is dismissed before the callback, so the listener runs with it already
            // closed. Without a listener, confirm only closes the dialog.
            dismiss();
            if (onClickConfirmListener != null) {
                onClickConfirmListener.onConfirm();
            }
        }
    }

    public interface OnClickConfirmListener {
        void onConfirm();
    }

    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }
}
