/*
 * Subclass of LSSdkManager whose private constructor logs, then sets the inherited request from
 * GGRequest using the inherited mCtx.
 */
package com.fenlerio.sdkall;

import android.util.Log;

import com.fenlerio.sdkall.frame.LSSdkManager;
import com.fenlerio.sdkall.sdk.request.GGRequest;

public class LSManager extends LSSdkManager {
	
	private LSManager(){
		Log.e("-ZJJ-", "---------------- LSManager construtor -------------------");
		request = GGRequest.getInstance(mCtx);
	}
}
