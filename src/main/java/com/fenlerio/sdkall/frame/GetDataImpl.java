/*
 * Assembles request payloads for the SDK server and passes them to Api.create() calls, each tagged
 * with a request number. One shared instance comes from getIntance; its constructor sets up
 * ContextUtil, builds the static DeviceProperties and fetches Constants, and recyle tears these
 * down and clears the instance so the next getIntance builds a fresh one. Most senders combine
 * metadata read through Utils (ls_game_id, com_pgame_channel), device properties and caller data
 * into one org.json object. Every Api call casts the stored context to Activity, so the context
 * given at creation must be an Activity.
 */
package com.fenlerio.sdkall.frame;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.widget.Toast;

import com.fenlerio.sdkall.constants.Constants;
import com.fenlerio.sdkall.entity.Args;
import com.fenlerio.sdkall.entity.ChargeData;
import com.fenlerio.sdkall.entity.DeviceProperties;
import com.fenlerio.sdkall.entity.ExceptionLog;
import com.fenlerio.sdkall.entity.LSGameRoleInfo;
import com.fenlerio.sdkall.entity.LSPlatform;
import com.fenlerio.sdkall.entity.PayResult;
import com.fenlerio.sdkall.entity.RegData;
import com.fenlerio.sdkall.entity.Session;
import com.fenlerio.sdkall.request.Api;
import com.fenlerio.sdkall.utils.ContextUtil;
import com.fenlerio.sdkall.utils.JsonMapHelper;
import com.fenlerio.sdkall.utils.LogUtil;
import com.fenlerio.sdkall.utils.SDKLog;
import com.fenlerio.sdkall.utils.SharedPreferencesUtils;
import com.fenlerio.sdkall.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装请求参数并提交到SDK服务器
 */
public class GetDataImpl implements IGetDataImpl {

	public static Session mSession; // 玩家session
	public static LSPlatform curPlatformInfo;
	@SuppressWarnings("unused")
	private static SQLiteDatabase mDb;
	private Context mCtx;

	public static DeviceProperties mDeviceProperties;

	public static String curSessionId;
	private Constants constants;

	private static String CLASS_NAME = "GetDataImpl";

	private static GetDataImpl instance;

	/**
	 * Called only from getIntance; the static mDeviceProperties is rebuilt here and keeps its
	 * value after recyle until the next creation replaces it.
	 */
	private GetDataImpl(Context ctx) {
		mCtx = ctx;
		// 初始化ContextUtil
		ContextUtil.init(mCtx);
		mDeviceProperties = new DeviceProperties(mCtx);
		constants = Constants.getInstance();
	}

	/**
	 * Parses args.args as JSON text and copies its entries into a new map; null args yields an
	 * empty map, and text that is not a JSON object throws JSONException to the caller.
	 */
	private HashMap<String, Object> getArgsMap(
			Args args) throws JSONException {
		HashMap<String, Object> param = new HashMap<String, Object>();

		if (args != null) {
			param.putAll(JsonMapHelper.parseJSONObject(new org.json.JSONObject(args.args)));
		}
		return param;
	}

	/**
	 * Copies each entry into an org.json object with key and value turned into strings, so an
	 * Integer 5 becomes "5" and a null value becomes "null".
	 */
	private JSONObject getDataFromParam(HashMap<String, Object> params) {
		org.json.JSONObject args = new org.json.JSONObject();
		Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();

		Map.Entry<String, Object> entry;
		Object key;
		Object value;
		try {
			while (it.hasNext()) {
				entry = it.next();
				key = entry.getKey();
				value = entry.getValue();
				LogUtil.log(key + " : " + value + "   ");
				args.put(key + "", value + "");
			}
			LogUtil.log("args--->>>" + args.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return args;
	}

	/**
	 * Flattens the result's buildJson output into a map; a null result gives an empty map.
	 */
	private HashMap<String, Object> getPayResultMap(
			PayResult result) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (result != null) {
			map.putAll(JsonMapHelper.parseJSONObject(result.buildJson()));
		}
		return map;
	}

	/**
	 * The device block is always added, even when exception is null. Each part sits under its own
	 * short name, handed over as JSON text, which json-lib parses; an org.json object would be read
	 * as an empty bean.
	 */
	private net.sf.json.JSONObject getExceptionandDevicesPropertiesJson(ExceptionLog exception) {
		net.sf.json.JSONObject map = new net.sf.json.JSONObject();
		if (exception != null) {
			map.put(exception.getShortName(), exception.buildJson().toString());
		}
		map.put(mDeviceProperties.getShortName(),
				mDeviceProperties.buildJson().toString());

		return map;
	}

	/**
	 * Creates the instance on the first call or the first call after recyle; after that ctx is
	 * ignored and the existing instance, with its original context, is returned.
	 */
	public static GetDataImpl getIntance(Context ctx) {
		if (instance == null)
			instance = new GetDataImpl(ctx);
		return instance;
	}

	/**
	 * A null platform gives an empty map; otherwise its buildJson output is flattened into the
	 * map.
	 */
	private HashMap<String, Object> getPlatformInfoMap(
			final LSPlatform platformInfoFromServer) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (platformInfoFromServer != null) {
			map.putAll(JsonMapHelper.parseJSONObject(platformInfoFromServer.buildJson()));
		}
		return map;
	}

	/**
	 * Builds the order request from the user id of baseInfo and the goods, money, server, role,
	 * quantity and extra fields of chargeData, then sends it as request 5. If a put throws, the
	 * catch keeps the fields added so far and the request is still sent.
	 */
	@Override
	public void getOrderIdfromSdkServe(LSPlatform baseInfo, ChargeData chargeData) {
		JSONObject args = new JSONObject();
		try {
			args.put("game_id", Utils.getMeTaData(mCtx, "ls_game_id"));
			args.put("sub_game_id", Utils.getIntNoXMeTaData(mCtx, "com_pgame_channel"));
			args.put("user_id", baseInfo.platformUserId);
			args.put("goods_id", chargeData.productId);
			args.put("goods_name", chargeData.googName);
			args.put("money", chargeData.money);
			args.put("game_server_id", chargeData.serverId);
			args.put("player_id", chargeData.roleId);
			args.put("number", chargeData.number);
			args.put("extra", chargeData.callBackInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Api.create().getOrderInfo((Activity) mCtx,args, 5);

	}

	/**
	 * 向SDKServer提交初始化信息
	 */
	@Override
	public void getPlatformInfofromSdkServe(LSPlatform platfromInfo) {
		// The platfromInfo argument is not read; the payload is built only from device properties,
		// the device model and Utils metadata, and sent through inti as request 1.
		SDKLog.p("是否为Log模式 ", ""+constants.isLogFlag());
		// Warns on screen while logging is on.
		if(constants.isLogFlag()){
			Toast.makeText(mCtx, "尚未关闭Log,请勿上线", Toast.LENGTH_SHORT).show();
		}
		JSONObject args = new JSONObject();
		try {
			args.put("uuid", mDeviceProperties.currentUUID);
			args.put("deviceid", mDeviceProperties.imei);
			args.put("install_ip", mDeviceProperties.phoneMac);
			args.put("equipment_os", mDeviceProperties.sysVersion);
			args.put("platform_id", "2");
			args.put("equipment_name", Build.MODEL);
			args.put("game_id", Utils.getMeTaData(mCtx, "ls_game_id"));
			args.put("sub_game_id", Utils.getIntNoXMeTaData(mCtx, "com_pgame_channel"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Api.create().inti((Activity) mCtx, 1, args);

	}

	@Override
	public void getSignInfofromSever(Args args, LSPlatform platform) {
		// Copies three fields into a new LSPlatform and places args.args in ext, leaving the
		// caller's platform object untouched.
		LSPlatform curPlatform = new LSPlatform();
		curPlatform.appId = platform.appId; 
		curPlatform.platformId = platform.platformId;
		curPlatform.platformUserId = platform.platformUserId;
		curPlatform.ext = args.args;
		getPlatformInfoMap(curPlatform);
	}

	/**
	 * Adds requestId plus a=1 and b=1 as query parameters. HashMap keeps no fixed order, so "/pay"
	 * with requestId 7 may become "/pay?a=1&requestId=7&b=1" or another order. The Integer cast
	 * holds because all three values are Integers, and sb is never null here because the map
	 * always has three entries.
	 */
	public String getUrl(String url, int requestId) {
		HashMap<String, Object> hs = new HashMap<String, Object>();
		hs.put("requestId", requestId); 
		hs.put("a", 1); 
		hs.put("b", 1); 
		StringBuffer sb = null;
		for (String key : hs.keySet()) {
			int value = (Integer) hs.get(key);
			if (sb == null) {
				sb = new StringBuffer();
				sb.append("?");
			}else{
				sb.append("&");
			}
			sb.append(key);
			sb.append("=");
			sb.append(value);
		}
		url += sb.toString();
		return url;
	}

	/**
	 * Appends each entry as key=value, the first after ? and the rest after &, with no encoding; a
	 * null or empty map returns url unchanged, and a null value is written as "null".
	 */
	public String getUrl(String url, HashMap<String, Object> hs) {
		if (hs != null) {
			StringBuffer sb = null;
			for (String key : hs.keySet()) {
				Object value = hs.get(key);
				if (sb == null) {
					sb = new StringBuffer();
					sb.append("?");
				}else{
					sb.append("&");
				}
				sb.append(key);
				sb.append("=");
				sb.append(value);
			}
			if (sb != null) {
				url +=sb.toString();
			}
		}
		return url;
	}

	/**
	 * Merges the caller's args JSON with the game identifiers and user_type, turns every value
	 * into a string and sends the result to checkToken as request 1; curPlatform is not read.
	 */
	@Override
	public void submitArgs2Server(Args args, LSPlatform curPlatform) {
		JSONObject jObject = new JSONObject();
		try {
			HashMap<String, Object> params = getArgsMap(args);
			// These puts come after getArgsMap, so they overwrite any sub_game_id, game_id or
			// user_type keys the caller supplied.
			params.put("sub_game_id", Utils.getIntNoXMeTaData(mCtx, "com_pgame_channel"));
			params.put("game_id", Utils.getMeTaData(mCtx, "ls_game_id"));
			
			params.put("user_type", "4");
   
			for (Iterator iterator = params.entrySet().iterator(); iterator
					.hasNext();) {
				Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iterator
						.next();
				Object key = entry.getKey();
				Object value = entry.getValue();
				LogUtil.log(key + " : " + value + "   ");
				jObject.put(key + "", value + "");
			}
			LogUtil.log("args--->>>" + jObject.toString());
		} catch (JSONException e) {
			// If args.args fails to parse, the loop never runs and checkToken still receives an
			// empty object.
			e.printStackTrace();
		}

		Api.create().checkToken((Activity) mCtx, 1, jObject);
	}

		/**
		 * Sends device ids, game identifiers, user_type "4" and the SDK user id from regInfo as
		 * request 8.
		 */
		@Override
		public void submitRegData2Server(RegData regInfo) {
			JSONObject args = new JSONObject();
			try {
				args.put("sub_game_id", Utils.getIntNoXMeTaData(mCtx, "com_pgame_channel"));
				args.put("game_id", Utils.getMeTaData(mCtx, "ls_game_id"));
				args.put("uuid", mDeviceProperties.currentUUID);
				args.put("deviceid", mDeviceProperties.imei);
				args.put("user_type", "4");
				args.put("sdk_uid", regInfo.getUserId()); 
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Api.create().register((Activity) mCtx, 8,args);
		}

	@Override
	public void sendException2Server(ExceptionLog exception) {
	}

	@Override
	public void sendException2Server(String result) {
	}

	@Override
	public void saveChargeData2Sever(PayResult result) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.putAll(getPayResultMap(result)); // data
	}

	/**
	 * Same merge as submitArgs2Server, but uuid and deviceid are put first, so caller keys with
	 * those names overwrite them in the loop below. If args fails to parse, the exception also
	 * skips these two puts and an empty object is sent.
	 */
	@Override
	public void submitHuaWeiLoginData2Server(Args args) {

		JSONObject jObject = new JSONObject();
		try {
			HashMap<String, Object> params = getArgsMap(args);
			params.put("sub_game_id", Utils.getIntNoXMeTaData(mCtx, "com_pgame_channel"));
			params.put("game_id", Utils.getMeTaData(mCtx, "ls_game_id"));
			params.put("user_type", "4");
			jObject.put("uuid", mDeviceProperties.currentUUID);
			jObject.put("deviceid", mDeviceProperties.imei);
			for (Iterator iterator = params.entrySet().iterator(); iterator
					.hasNext();) {
				Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iterator
						.next();
				Object key = entry.getKey();
				Object value = entry.getValue();
				LogUtil.log(key + " : " + value + "   ");
				jObject.put(key + "", value + "");
			}
			LogUtil.log("args--->>>" + jObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Api.create().checkToken((Activity) mCtx, 1, jObject);

	}

		/**
		 * Copies only platformUserId into a short-lived LSPlatform and reads it back as user_id;
		 * together with the level, role and server fields, the payload goes out as request 4.
		 */
		@Override
		public void submitGameRoleInfo(LSGameRoleInfo roleInfos,
				LSPlatform platFromInfo) {
			LSPlatform cPlatformInfo = new LSPlatform();
			cPlatformInfo.platformUserId = platFromInfo.platformUserId;
			
			JSONObject args = new JSONObject();
			try {
				args.put("game_id", Utils.getMeTaData(mCtx, "ls_game_id"));
				args.put("sub_game_id", Utils.getIntNoXMeTaData(mCtx, "com_pgame_channel"));
				args.put("level", roleInfos.roleLevel);
				args.put("player_id", roleInfos.roleId);
				args.put("player_name", roleInfos.roleName);
				args.put("game_server_id", roleInfos.serverId);
				args.put("user_id", cPlatformInfo.platformUserId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Api.create().submitRoleInfo((Activity) mCtx, 4,args);

		}

		/**
		 * Only logs the value; nothing is stored.
		 */
		public void setPlatFromVersion(String platfromVersion) {
			SDKLog.d("platfromVersion==" + platfromVersion);
		}

		/**
		 * Same payload as submitGameRoleInfo but without level and game_server_id, sent through
		 * submitOnline as request 6.
		 */
		@Override
		public void submitOnlineInfo(LSGameRoleInfo roleInfos,
				LSPlatform platFromInfo) {
			LSPlatform cPlatformInfo = new LSPlatform();
			cPlatformInfo.platformUserId = platFromInfo.platformUserId;
			JSONObject args = new JSONObject();
			try {
				args.put("game_id", Utils.getMeTaData(mCtx, "ls_game_id"));
				args.put("sub_game_id", Utils.getIntNoXMeTaData(mCtx, "com_pgame_channel"));
				args.put("player_id", roleInfos.roleId);
				args.put("player_name", roleInfos.roleName);
				args.put("user_id", cPlatformInfo.platformUserId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Api.create().submitOnline((Activity) mCtx, 6,args);
		}

		/**
		 * Destroys the ContextUtil and Constants singletons and clears instance; static fields
		 * such as mDeviceProperties and mSession keep their values.
		 */
		@Override
		public void recyle() {
			ContextUtil.getInstance().destory();
			constants.destory();
			instance = null;	
		}

		/**
		 * 将异常与设备信息封装成JSON并存入SharedPreferences
		 */
		public void saveExceptionAndDevicesPropertiesToXML(ExceptionLog exception) {
			// With a null exception the stored text holds only the device block.
			String mapHs = getExceptionandDevicesPropertiesJson(exception).toString();
			SharedPreferencesUtils.setString(mCtx, "exception", "exception_MSG", mapHs);
		}
}
