/*
 * Base for the SDK's activities, the Activity twin of BaseDialog: layouts and view IDs are looked
 * up by resource name through ResourceUtil. onCreate runs initView, initListener and initData in
 * that order; views bound with setOnClick send their taps to processClick.
 */
package com.jalremex.gamesdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jalremex.gamesdk.util.ResourceUtil;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract void processClick(View v);

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    public void setContentView(String layoutResId) {
        super.setContentView(ResourceUtil.getLayoutId(this, layoutResId));
    }

    public View getView(String resId) {
        return findViewById(ResourceUtil.getId(this, resId));
    }

    public int getViewId(String resId) {
        return ResourceUtil.getId(this, resId);
    }

    public <E extends View> void setOnClick(E view) {
        view.setOnClickListener(this);
    }
}
