package cn.shumaguo.net.http;

/**
 * Replacement for the HTTP library's request parameters. The LS SDK only creates them empty and
 * logs them (its requests carry a JSON body instead), so they hold nothing and their text is empty.
 */
public class AjaxParams {

    @Override
    public String toString() {
        return "";
    }
}
