/*
 * Base for the SDK's dialogs, which look up layouts and view IDs by resource name through
 * ResourceUtil rather than through generated R constants. onCreate runs the subclass hooks
 * initView, initListener and initData in that order, then sizes and centres the window. Views
 * bound with setOnClick send their taps to onClick, which forwards them to processClick.
 */
package com.jalremex.gamesdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jalremex.gamesdk.ApiCallback;
import com.jalremex.gamesdk.JalreMexSDK;
import com.jalremex.gamesdk.bean.GameParams;
import com.jalremex.gamesdk.util.ResourceUtil;
import com.jalremex.gamesdk.util.ScreenUtils;

public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    protected Context context;
    protected ApiCallback callback;
    protected int height;
    /**
     * Read from the JalreMexSDK singleton once, when the dialog object is constructed.
     */
    protected GameParams gameParams = JalreMexSDK.getInstance().gameParams;

    public BaseDialog(Context context) {
        super(context, ResourceUtil.getStyleId(context, "DialogStyle"));
        this.context = context;
    }

    /**
     * A nonzero height becomes the window height in pixels; zero keeps wrap-content.
     */
    public BaseDialog(Context context, int height) {
        super(context, ResourceUtil.getStyleId(context, "DialogStyle"));
        this.context = context;
        this.height = height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hooks run before the window attributes are set. initView must call setContentView,
        // or getView finds nothing for the later hooks.
        init();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 85% of the screen height in landscape and 85% of the screen width
            // otherwise. For a 1920x1080 landscape screen that is 1080 * 0.85 = 918 px.
            params.width = (int) ((ScreenUtils.isLandscape(context) ? ScreenUtils.getScreenHeight(context) : ScreenUtils.getScreenWidth(context)) * 0.85); //设置弹窗宽度
            params.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            //是否允许点击外部取消dialog
            setCanceledOnTouchOutside(false);
        }
    }

    protected abstract void initView();

    protected abstract void initListener() ;

    protected abstract void initData();

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    protected abstract void processClick(View v);

    /**
     * 初始化
     */
    private void init() {
        initView();
        initListener();
        initData();
    }

    public void setContentView(String layoutResId) {
        int layoutId = ResourceUtil.getLayoutId(getContext(), layoutResId);
        super.setContentView(layoutId);
    }

    public View getView(String resId) {
        // Returns null if the named ID is not in the inflated layout, as findViewById does.
        return super.findViewById(ResourceUtil.getId(getContext(), resId));
    }

    /**
     * 使用资源名查找对应的资源ID
     *
     * @param resId 资源名称
     * @return 找到的资源ID
     */
    public int getViewId(String resId) {
        return ResourceUtil.getId(getContext(), resId);
    }

    /**
     * 使用外部传入的view绑定点击事件
     *
     * @param view View
     * @param <E>  范型
     */
    public <E extends View> void setOnClick(E view) {
        view.setOnClickListener(this);
    }
}
