/*
 * Popup listing saved accounts for quick selection and removal. initData decodes the "accountInfo"
 * preference as Base64 text holding a JSON array of objects, and inflates one row per object
 * showing its "username". Tapping a row dismisses the popup and hands that object to the item
 * listener. Tapping a row's close icon asks for confirmation, then rewrites the stored array
 * without that entry, dismisses the popup and notifies the remove listener. Rows already shown are
 * not rebuilt after a removal.
 */
package com.jalremex.gamesdk.ui.popup;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalremex.gamesdk.util.EncodeUtils;
import com.jalremex.gamesdk.util.ResourceUtil;
import com.jalremex.gamesdk.util.SPUtils;
import com.jalremex.gamesdk.util.ScreenUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountListPopup extends BasePopupWindow {

    private ScrollView scroll;
    private LinearLayout ll;

    private OnClickItemListener onClickItemListener;
    private OnClickRemoveListener onClickRemoveListener;

    public AccountListPopup(Context context, int direction, int width) {
        super(context, direction, width);
    }

    @Override
    protected void initView() {
        // The ScrollView wraps a vertical LinearLayout because a ScrollView holds only one direct
        // child; rows are added to ll.
        scroll = new ScrollView(mContext);
        ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);

        scroll.addView(ll);

        setContentView(scroll);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        String info = SPUtils.getInstance().getString("accountInfo");
        SPUtils.getInstance().getString("phone");

        // An empty or missing value leaves the list empty, which is why removing the last account
        // stores an empty string.
        if (!TextUtils.isEmpty(info)) {
            try {
                // Any decode, parse or cast failure jumps to the catch below, which keeps the rows
                // already added and drops the rest.
                final JSONArray array = new JSONArray(new String(EncodeUtils.base64Decode(info)));
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSONObject. It is held as final so the row's click
                    // handler can pass it on.
                    final JSONObject obj = (JSONObject) array.get(i);
                    View inflate = View.inflate(mContext, ResourceUtil.getLayoutId(mContext, "popup_gg_item_account_list"), null);
                    // Rows are wrap-content wide and 48 dp tall, with the height converted to
                    // pixels by ScreenUtils.dp2px.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(48));
                    inflate.setLayoutParams(lp);
                    TextView username = (TextView) inflate.findViewById(ResourceUtil.getId(mContext, "tv_sial_username"));
                    final ImageView closeIv = (ImageView) inflate.findViewById(ResourceUtil.getId(mContext, "iv_sial_close"));

                    username.setText(obj.optString("username"));

                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                            if (onClickItemListener != null) {
                                onClickItemListener.onClickItem(obj);
                            }
                        }
                    });

                    // Captures this row's position in the array for the delete handler.
                    final int finalI = i;
                    closeIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();

                            alertDialog.setTitle("删除历史账号？");
                            alertDialog.setMessage("是否真的要删除当前历史账号？");
                            // The negative button has an empty handler because AlertDialog closes
                            // itself on any button press.
                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "删除", new DialogInterface.OnClickListener() {

                                // JSONArray.remove exists only from API 19 (KitKat), which this
                                // annotation marks.
                                @TargetApi(Build.VERSION_CODES.KITKAT)
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // DialogInterface.OnClickListener has no dismiss method, so
                                    // this call closes the popup itself; the alert closes on its
                                    // own.
                                    dismiss();
                                    // With more than one entry, the one at finalI is removed and
                                    // the shortened array is re-encoded. For example, with three
                                    // accounts, deleting index 1 stores the remaining two. With
                                    // only one entry left, an empty string is stored instead.
                                    if (array.length() > 1) {
                                        array.remove(finalI);
                                        SPUtils.getInstance().put("accountInfo", EncodeUtils.base64Encode2String(array.toString().getBytes()));
                                    } else {
                                        SPUtils.getInstance().put("accountInfo", "");
                                    }

                                    // Fired after the preference has been rewritten, so the
                                    // listener sees the updated list.
                                    if (onClickRemoveListener != null) {
                                        onClickRemoveListener.OnClickRemove();
                                    }
                                }
                            });
                            alertDialog.show();
                        }
                    });

                    ll.addView(inflate);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void processClick(View v) {

    }

    public interface OnClickItemListener {
        void onClickItem(JSONObject jsonObject);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickRemoveListener {
        void OnClickRemove();
    }

    public void setOnClickRemoveListener(OnClickRemoveListener onClickRemoveListener) {
        this.onClickRemoveListener = onClickRemoveListener;
    }
}
