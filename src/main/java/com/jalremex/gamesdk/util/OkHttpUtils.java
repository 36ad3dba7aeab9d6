/*
 * Sends a map of fields as a URL-encoded form POST with OkHttp and sorts the reply into one of
 * three NetCallback methods. One lazily created instance holds the shared client and a main-looper
 * Handler. A reply whose code is 1 reaches onSuccess with the raw text and its data object. Any
 * other code reaches onFail with code and msg, and a network, read or parse failure reaches
 * onError. Each outcome is wrapped in a Runnable and handed to the Handler.
 */
package com.jalremex.gamesdk.util;

import android.os.Handler;
import android.os.Looper;

import com.jalremex.gamesdk.NetCallback;
import com.jalremex.gamesdk.bean.ResponseBean;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form posts to the GG server. Replies are {"code":..,"msg":..,"data":{..}}; the callback runs on
 * the main thread.
 */
public class OkHttpUtils {

    private static OkHttpUtils instance;
    /**
     * One client for all posts, so calls share its connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * OkHttp runs enqueue callbacks on its own worker threads; posting through this Handler moves
     * each result onto the main looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public void post(String url, Map<String, String> params, final NetCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value is sent as an empty field rather than passed to the builder.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        // enqueue returns at once; exactly one of onFailure or onResponse runs later on an OkHttp
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // The outcome is chosen inside the try and posted only after finally has closed
                // the response.
                Runnable result;
                try {
                    final ResponseBean bean = new ResponseBean();
                    // string() reads the whole body into memory as text; the bean keeps this raw
                    // reply.
                    bean.data = response.body().string();
                    final JSONObject json = new JSONObject(bean.data);
                    // optJSONObject gives null when "data" is missing or not an object, so
                    // onSuccess may see a null jsonObj.
                    bean.jsonObj = json.optJSONObject("data");
                    // optInt gives 0 when "code" is absent or not a number, which lands in onFail.
                    // Example: {"code":1,"data":{}} goes to onSuccess, {"code":-2,"msg":"x"} to
                    // onFail(-2, "x").
                    if (json.optInt("code") == 1) {
                        result = new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(bean);
                            }
                        };
                    } else {
                        result = new Runnable() {
                            @Override
                            public void run() {
                                callback.onFail(json.optInt("code"), json.optString("msg"));
                            }
                        };
                    }
                } catch (final IOException | JSONException e) {
                    // Both an unreadable body and text that is not JSON end here, and the
                    // exception goes to onError.
                    result = new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    };
                } finally {
                    // Runs on every path, including a thrown parse error.
                    response.close();
                }
                handler.post(result);
            }
        });
    }
}
