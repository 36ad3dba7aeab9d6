/*
 * The GG SDK's own payment screen, opened by QuickSdkManager.pay when the order reply carries the
 * own-pay marker. It shows the order it was started with; the close button finishes it.
 */
package com.jalremex.gamesdk.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

public class PayActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView("activity_gg_pay");
    }

    @Override
    protected void initListener() {
        setOnClick(getView("btn_cancel"));
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String totalFee = intent.getStringExtra("total_fee");
        ((TextView) getView("tv_msg")).setText("订单号: " + intent.getStringExtra("cp_order_num")
                + "\n角色: " + intent.getStringExtra("role_name")
                + "\n金额: " + Integer.parseInt(totalFee) / 100.0 + " 元");
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == getViewId("btn_cancel")) {
            finish();
        }
    }
}
