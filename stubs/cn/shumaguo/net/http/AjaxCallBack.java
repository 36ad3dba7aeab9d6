package cn.shumaguo.net.http;

/**
 * Replacement for the HTTP library's callback: the reply on success, the error and its message on
 * failure. Both run on the main thread.
 */
public abstract class AjaxCallBack<T> {

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, String strMsg) {
    }
}
