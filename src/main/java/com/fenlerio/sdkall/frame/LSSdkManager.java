/*
 * Gives the host app one entry point that forwards each SDK call to a single ISdkInterface held in
 * the static field request. init builds com.fenlerio.sdkall.LSManager by reflection and expects
 * that construction to fill request. Every other forwarding call returns quietly, or returns null,
 * while request is null. sdkDestroy clears request, and a later onPause or onStop then clears
 * instance, so init has to run again before calls reach a delegate. login and pay share a 500 ms
 * guard against repeated taps.
 */
package com.fenlerio.sdkall.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fenlerio.sdkall.constants.Constants;
import com.fenlerio.sdkall.entity.LSPayInfo;
import com.fenlerio.sdkall.entity.RoleInfos;
import com.fenlerio.sdkall.entity.SdkInitInfo;
import com.fenlerio.sdkall.interfaces.ISdkInterface;
import com.fenlerio.sdkall.interfaces.ISdkOpenInterface;
import com.fenlerio.sdkall.listener.SDKListener;
import com.fenlerio.sdkall.response.Response;
import com.fenlerio.sdkall.utils.LogUtil;
import com.fenlerio.sdkall.utils.Utils;

import java.lang.reflect.Constructor;

/*
 * 对外入口,将调用转发给 LSManager 中创建的 request
 */
public class LSSdkManager implements ISdkOpenInterface {

    /**
     * Static context saved by init from initInfo.getCtx(). Both channel getters read from it, so
     * it is shared by every instance.
     */
    protected static Activity mCtx;
    public static int platformId = 0;
    /**
     * Set by every constructor run, including the construction of any subclass. onPause and onStop
     * set it back to null once request is gone.
     */
    public static LSSdkManager instance;
    /**
     * Kept per instance, so a freshly built manager starts at 0 and its first guarded call always
     * passes.
     */
    private long lastClickTime = 0;
    /**
     * Becomes true after init first builds LSManager without an exception, and nothing in this
     * class sets it back to false. It decides whether onNewIntent may rebuild the delegate.
     */
    private static boolean isNewInstance = false;
    /**
     * This class only ever assigns null to it. init expects it to be set while LSManager is
     * constructed and throws if it is still null afterwards.
     */
    protected static ISdkInterface request;
    public static final String TAG = "LSSdkManager";

    /**
     * Registering in the constructor means that constructing any subclass replaces the object
     * getInstace returns.
     */
    protected LSSdkManager(){
        instance = this;
    }
    /**
     * Returns the last registered manager. It builds a plain LSSdkManager only when none exists,
     * for example after onPause has cleared instance.
     */
    public static LSSdkManager getInstace() {
        if (instance == null) {
            instance = new LSSdkManager();
        }
        return instance;

    }
    @Override
    public String getChannelId() {
        LogUtil.log("client call: getChannelId()");
        if (mCtx != null) {
            // Reads the channel_id entry through Utils from the Activity saved by init. Before
            // init, it logs and returns null.
            return Utils.getNOXMeTaData(mCtx, "channel_id");
        } else {
            LogUtil.log("mCtx == null");
        }
        return null;
    }

    @Override
    public void cs(){
        LogUtil.log("client call: cs()");
        // instance can only be null here if onPause or onStop cleared it after sdkDestroy while
        // the caller kept this old reference.
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        if (request == null)
            return;
        request.cs();
    }

    /**
     * Returns true when the call may proceed. A call within 500 ms of the last
     * accepted one is rejected. lastClickTime only moves on acceptance, so calls at 1000, 1300 and
     * 1600 ms go through, drop, then go through. A zero or negative difference, from the same
     * millisecond or a clock step back, is accepted.
     */
    private boolean isNotFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeDifference = time - lastClickTime;
        if (0 < timeDifference && timeDifference < 500) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

    @Override
    public String getChannelName() {
        LogUtil.log("client call: getChannelName()");
        if (mCtx != null) {
            return Utils.getNOXMeTaData(mCtx, "channel_name");
        } else {
            LogUtil.log("mCtx == null");
        }
        return null;
    }


    @Override
    public void hideElp() {

    }

    @Override
    public void init(SdkInitInfo initInfo, SDKListener sdkListener) {
        if (initInfo == null) {
            Log.e(TAG, "initInfo == null ");
            return;
        }
        // With no listener there is nothing to report to, so it only logs. A missing context is
        // different: it is reported below as code -13 through onInit.
        if (sdkListener == null) {
            Log.e(TAG, "sdkListener == null ");
            return;
        }
        if (initInfo.getCtx() == null) {
            sdkListener.onInit(-13);
            Log.e(TAG, "initInfo's context == null ");
            return;
        }
        if (initInfo.isDebug()) {
            Constants.getInstance().setDebugModel(true);
        } else Constants.getInstance().setDebugModel(false);
        // The cast requires initInfo.getCtx() to be an Activity. Any other Context makes it throw
        // ClassCastException.
        mCtx = (Activity) initInfo.getCtx();
        // Reflective creation runs only while request is null, that is on the first init or after
        // sdkDestroy. A repeated init reuses the existing delegate and simply calls init on it
        // again.
        if (null == request) {
            try {
                Log.e(TAG, "==========================Class.forName init LSManager 1=========================");
                //加载Class.forName("com.fenlerio.sdkall.LSManager")
                Class<?> aClass = Class.forName("com.fenlerio.sdkall.LSManager");
                //获取类中的构造的声明
                Constructor<?> declaredConstructor = aClass.getDeclaredConstructor();
                //设置些构造可见,安全监测会取消
                declaredConstructor.setAccessible(true);
                //创建一个新对象
                declaredConstructor.newInstance();
                // Set once init has built LSManager. If request already existed at init, it is
                // left as it was.
                isNewInstance = true;
            } catch (Exception e) {
                // Reflection failures are logged and swallowed here. The null check below then
                // turns them into a NullPointerException.
                e.printStackTrace();
                Log.e(TAG, "==================Exception in init LSManager 2 =====================");
                Log.e(TAG, "Exception in init LSManager = " + e.getMessage());
                // ignore cur error
            }
        }
        Log.e(TAG, "--------------------- LSManager init -------------------------");

        // The LSManager built above is not kept. This line passes only if that construction stored
        // a delegate in request; after that, the delegate receives the original initInfo and
        // listener.
        if(null==request)throw new NullPointerException("reuqest == null because  please newinstance sdkReqest in LSManager()");
        request.init(initInfo, sdkListener);
    }

    @Override
    public void loadData(int what, Response response) {
        // When there is no delegate, the call is dropped and response is never invoked.
        if (request == null)
            return;
        request.loadData(what, response);
    }

    @Override
    public void loadData2(int what, Response response) {
        if (request == null)
            return;
        request.loadData2(what, response);
    }

    @Override
    public void loadEmptyData(int what, Response response) {
        if (request == null)
            return;
        request.loadEmptyData(what, response);
    }

    @Override
    public void loadEmptyData2(int what, Response response) {
        if (request == null)
            return;
        request.loadEmptyData2(what, response);
   }


    @Override
    public void login() {
        LogUtil.log("client call: sdkLogin()");
        if (instance == null) {
            LogUtil.log("=== LSSdkManager:login() istance is null ===");
            throw new IllegalStateException("please init instance frist ");
        }
        if (request == null)
            return;
        // The guard runs after the request check, so calls dropped for a missing delegate do not
        // move lastClickTime. login and pay share the timestamp: a pay 300 ms after an accepted
        // login is dropped.
        if (!isNotFastDoubleClick()) {
            android.util.Log.d("lsgg", "!isFastDoubleClick");
            return;
        }
        request.login();
    }

    @Override
    public void logout() {
        LogUtil.log("client call: sdkLogout()");
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        if (request == null)
            return;
        request.logout();
    }

    @Override
    public void onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
        LogUtil.log("client call: onActivityResult()");
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        if (request == null)
            return;
        request.onActivityResult(currentActivity, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        LogUtil.log("client call: onBackPressed()");
        // Lifecycle callbacks only log and return when instance was cleared, instead of throwing
        // like the user-action methods.
        if (instance == null) {
            android.util.Log.d("QianYou", "instance == null");
            return;
        }
        if (request == null)
            return;
        request.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.log("client call: onCreate()");
        if (instance == null) {
            android.util.Log.d("QianYou", "instance == null");
            return;
        }
        if (request == null)
            return;
       request.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Activity currentActivity, Intent intent) {
        LogUtil.log("client call: onNewIntent()");
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }

        // Intents are forwarded only after an init has created LSManager.
        if (!isNewInstance) {
            Log.e(TAG, "client call: no newInstance");
            return;
        }
        // After sdkDestroy, a new intent rebuilds the delegate the same way init does. It does not
        // call request.init, so the delegate receives onNewIntent without the initInfo and
        // listener.
        if (request == null) {
            try {
                Log.e(TAG, "========================== onNewIntent Class.forName init LSManager 1=========================");
                // 加载 Class.forName("com.fenlerio.sdkall.LSManager")
                Class<?> aClass = Class.forName("com.fenlerio.sdkall.LSManager");
                // 获取类中的构造的声明
                Constructor<?> declaredConstructor = aClass.getDeclaredConstructor();
                // 设置些构造可见,安全监测会取消
                declaredConstructor.setAccessible(true);
                // 创建一个新对象
                declaredConstructor.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "==================Exception in init LSManager 2 =====================");
                Log.e(TAG, "Exception in init LSManager = " + e.getMessage());
                // ignore cur error
            }
        }

        // If the rebuild above left request null, this throws instead of forwarding the intent.
        if(null==request)throw new NullPointerException("reuqest == null because  please newinstance sdkReqest in LSManager()");
        request.onNewIntent(currentActivity, intent);
    }

    @Override
    public void onPause(Activity activity) {
        LogUtil.log("client call: onPause()");
        // A null request here means sdkDestroy ran or init never built a delegate. Clearing
        // instance makes the next getInstace create a fresh manager, and the throwing methods
        // called on the old reference then raise IllegalStateException.
        if (request == null) {
            android.util.Log.d("QianYou", "onPause---- After sdkDestroy ");
            instance = null;
            return;
        }
        request.onPause(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.log("client call: onRequestPermissionsResult()");
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        if (request == null)
            return;
        request.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart(Activity activity) {
        LogUtil.log("client call: onRestart()");
        if (instance == null) {
            android.util.Log.d("QianYou", "instance == null");
            return;
        }
        if (request == null)
            return;
        request.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        LogUtil.log("client call: onResume()");
        if (instance == null) {
            android.util.Log.d("QianYou", "instance == null");
            return;
        }
        if (request == null)
            return;
        request.onResume(activity);

    }

    @Override
    public void onStart(Activity activity) {
        LogUtil.log("client call: onStart()");
        if (instance == null) {
            android.util.Log.d("QianYou", "instance == null");
            return;
        }
        if (request == null)
            return;
        request.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        LogUtil.log("client call: onStop()");
        // Behaves the same as onPause. Whichever of the two callbacks arrives first after
        // sdkDestroy clears instance.
        if (request == null) {
            android.util.Log.d("QianYou", "onStop---- After sdkDestroy ");
            instance = null;
            return;
        }
        request.onStop(activity);
    }

    @Override
    public void pay(LSPayInfo payInfo) {
        LogUtil.log("client call: sdkPay()");
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        if (request == null)
            return;
        // Shares the 500 ms window with login. For example, with a login accepted at 1000 ms, a
        // pay at 1200 ms is dropped and a pay at 1600 ms is forwarded.
        if (!isNotFastDoubleClick()) {
            LogUtil.log("!isFastDoubleClick");
            return;
        }
        request.pay(payInfo);
    }

    @Override
    public void sdkDestroy() {
        LogUtil.log("client call: sdkDestroy()");
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        if (request == null)
            return;
        // The delegate is told to destroy itself before the reference is dropped. From then on,
        // forwarding methods are no-ops until init or onNewIntent rebuilds request.
        request.sdkDestroy();
        request = null;
    }

    @Override
    public void sdkExit() {
        LogUtil.log("client call: sdkExit()");
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        if (request == null)
            return;
        request.sdkExit();
    }

    @Override
    public void sdkRoleInfo(RoleInfos roleInfos) {
        // roleInfos must not be null: its toString() runs in the log line before any check.
        LogUtil.log("client call: sdkRoleInfo()    GameRoleInfo:" + roleInfos.toString());
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        if (request == null)
            return;
        request.sdkRoleInfo(roleInfos);
    }

    @Override
    public void sdkSwitchUser() {
        LogUtil.log("client call: sdkSwitchUser()");
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        if (request == null)
            return;
        request.sdkSwitchUser();
    }

    @Override
    public void setcurrentmCtx(Activity activity) {
        LogUtil.log("client call: setcurrentmCtx()");
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        if (request == null)
            return;
        // Only the delegate is told about the new activity; mCtx keeps the Activity that init
        // stored, so the channel getters still read from that one.
        request.setcurrentmCtx(activity);
    }

    @Override
    public String getGameAppId() {
        // This method has no instance check and returns null whenever there is no delegate, both
        // before init and after sdkDestroy.
        if (request == null)
            return null;
        return request.getGameAppId();
    }

    @Override
    public void share(String info) {
        LogUtil.log("client call: share()");
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        if (request == null)
            return;
        request.share(info);
    }

    @Override
    public void showElp() {

    }

    @Override
    public void showUserCenter() {
        LogUtil.log("client call: showUserCenter()");
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        if (request == null)
            return;
        request.showUserCenter();
    }
}
