/*
 * Carries the fields of a payment request and converts them to and from a JSONObject through the
 * JsonParseInterface base, whose json field both conversions share. buildJson writes fourteen keys
 * named after the fields, and parseJson reads the same fourteen back. googName and number are not
 * among those keys, so they live only in memory and in toString. getShortName tags this type with
 * "g".
 */
package com.fenlerio.sdkall.entity;

import com.fenlerio.sdkall.interfaces.JsonParseInterface;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求支付数据封装
 */
public class ChargeData extends JsonParseInterface implements Serializable {
    /**
     * 角色ID
     */
    public String roleId;
    /**
     * 角色名字
     */
    public String roleName;
    /**
     * 服务器ID
     */
    public String serverId;
    /**
     * 金额
     */
    public String money;
    /**
     * 支付类型
     */
    public int paymentId;
    /**
     * 透传信息
     */
    public String callBackInfo;
    /**
     * 充值结果回调地址
     */
    public String syncGameUrl;
    /**
     * 商品名称
     */
    public String googName;
    /**
     * 获取代币的个数
     */
    public String number;
    /**
     * 计费点专用参数
     */
    public String goodsType;
    /**
     * 计费点专用参数
     */
    public String productId;
    /**
     * 计费点专用参数
     */
    public int isfmm;
    /**
     * 计费点专用参数
     */
    public String spCode;
    /**
     * 计费点专用参数
     */
    public String cmdUp;

    /**
     * 额外参数
     */
    public String attr;
    /**
     * CP订单号
     */
    public String cpOrderId;

    @Override
    public JSONObject buildJson() {
        try {
            // A new object on each call, so keys from an earlier build or parse never carry over.
            // The inherited put helper fills it, and it is returned at the end.
            json = new JSONObject();
            put("roleId", roleId);
            put("roleName", roleName);
            put("serverId", serverId);
            put("money", money);
            put("paymentId", paymentId);
            put("callBackInfo", callBackInfo);
            put("syncGameUrl", syncGameUrl);
            put("goodsType", goodsType);
            put("productId", productId);
            put("isfmm", isfmm);
            put("spCode", spCode);
            put("cmdUp", cmdUp);
            put("attr", attr);
            put("cpOrderId", cpOrderId);

        } catch (JSONException e) {
            // A JSONException from any put discards the partly filled object and returns null, so
            // callers must be ready for a null result.
            e.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    public String getShortName() {
        return "g";
    }

    @Override
    public void parseJson(JSONObject json) {
        // A null argument leaves every field and the stored json exactly as they were.
        if (json == null)
            return;
        // Stored first because getString and getInt take only a key, so they must read from this
        // instance's json.
        this.json = json;
        roleId = getString("roleId");
        roleName = getString("roleName");
        serverId = getString("serverId");
        money = getString("money");
        // The second argument 0 is the fallback handed to getInt for paymentId, and isfmm below
        // uses the same value.
        paymentId = getInt("paymentId", 0);
        callBackInfo = getString("callBackInfo");
        syncGameUrl = getString("syncGameUrl");
        goodsType = getString("goodsType");
        productId = getString("productId");
        isfmm = getInt("isfmm", 0);
        spCode = getString("spCode");
        cmdUp = getString("cmdUp");
        attr = getString("attr");
        cpOrderId = getString("cpOrderId");
    }

    @Override
    public String toString() {
        return "ChargeData [roleId=" + roleId + ", roleName=" + roleName
                + ", serverId=" + serverId + ", money=" + money
                + ", paymentId=" + paymentId + ", callBackInfo=" + callBackInfo
                + ", syncGameUrl=" + syncGameUrl + ", googName=" + googName
                + ", number=" + number + ", serverType=" + goodsType
                + ", productId=" + productId + ", isfmm=" + isfmm + ", spCode="
                + spCode + ", cmdUp=" + cmdUp + ", cpOrderId=" + cpOrderId
                + "]";
    }

}
