/*
 * Checks GetDataImpl's query-string builders and how it stores an exception log together with
 * device properties in preferences. Query pairs are compared as sets because map order is not
 * fixed.
 */
package com.fenlerio.sdkall.frame;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.fenlerio.sdkall.entity.ExceptionLog;
import com.fenlerio.sdkall.utils.SharedPreferencesUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import run.Harness;

@RunWith(RobolectricTestRunner.class)
public class GetDataImplTest {

    private Activity activity;
    private GetDataImpl data;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        data = GetDataImpl.getIntance(activity);
    }

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    /**
     * Asserts the URL is the base plus "?" and returns the pairs after it as a set.
     */
    private static Set<String> query(String url, String base) {
        assertEquals(base + "?", url.substring(0, base.length() + 1));
        return new HashSet<>(Arrays.asList(url.substring(base.length() + 1).split("&")));
    }

    @Test
    public void getUrlAppendsPairs() {
        // The int overload adds requestId and also a=1 and b=1.
        assertEquals(new HashSet<>(Arrays.asList("requestId=3", "a=1", "b=1")), query(data.getUrl("http://h/p", 3), "http://h/p"));

        HashMap<String, Object> params = new HashMap<>();
        params.put("k", "a b");
        params.put("n", 5);
        // Values are not URL-encoded here: the space in "a b" stays as is.
        assertEquals(new HashSet<>(Arrays.asList("k=a b", "n=5")), query(data.getUrl("http://h/p", params), "http://h/p"));
        // An empty or null map returns the base unchanged, with no "?".
        assertEquals("http://h/p", data.getUrl("http://h/p", new HashMap<String, Object>()));
        assertEquals("http://h/p", data.getUrl("http://h/p", (HashMap<String, Object>) null));
    }

    @Test
    public void savedExceptionHoldsExceptionAndDeviceFields() throws Exception {
        ExceptionLog log = new ExceptionLog();
        log.exceptionMsg = "java.lang.IllegalStateException: boom";
        log.time = "2024-05-01 12:00:00";
        data.saveExceptionAndDevicesPropertiesToXML(log);

        // Stored as one JSON string under key exception_MSG in preferences file exception, holding
        // an "exception" object and a "properties" object.
        JSONObject stored = new JSONObject(SharedPreferencesUtils.getString(activity, "exception", "exception_MSG"));
        JSONObject exception = stored.getJSONObject("exception");
        assertEquals(log.exceptionMsg, exception.getString("exceptionMsg"));
        assertEquals(log.time, exception.getString("time"));
        JSONObject properties = stored.getJSONObject("properties");
        assertEquals(activity.getPackageName(), properties.getString("packageName"));
        assertEquals("1.1.0", properties.getString("sdkVersion"));
        // imei must match the static mDeviceProperties.
        assertEquals(GetDataImpl.mDeviceProperties.imei, properties.getString("imei"));
    }
}
