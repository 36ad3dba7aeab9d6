/*
 * Holds a game role's identity, level, server, creation and level-up times, guild, VIP level and
 * balance, and writes them into a JSONObject under the short name "roleInfo". Every value except
 * infoType is a string passed through exactly as the caller set it, so the caller decides the
 * formats of times, levels and balance.
 */
package com.fenlerio.sdkall.entity;

import com.fenlerio.sdkall.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏角色信息封装
 */
public class LSGameRoleInfo extends JsonParseInterface {
    /**
     * 角色ID
     */
    public String roleId;
    /**
     * 角色名字
     */
    public String roleName;
    /**
     * 角色等级
     */
    public String roleLevel;
    /**
     * 服务器名称
     */
    public String serverName;
    /**
     * 服务器ID
     */
    public String serverId;
    /**
     * 信息类型，默认 -1
     */
    public int infoType = -1;

    /**
     * 角色创建时间
     */
    public String createRoleTime;
    /**
     * 角色等级变化时间
     */
    public String roleUpLevelTime;
    /**
     * 帮派名称
     */
    public String partyName;
    /**
     * VIP等级
     */
    public String vip;
    /**
     * 游戏内货币数量
     */
    public String balance;

    /**
     * infoType goes out as -1 unless a caller sets it.
     */
    @Override
    public JSONObject buildJson() {
        try {
            // A new object on each call, so nothing from a previous build remains.
            json = new JSONObject();
            put("roleId", roleId);
            put("roleName", roleName);
            put("roleLevel", roleLevel);
            put("serverName", serverName);
            put("serverId", serverId);
            put("infoType", infoType);
            put("createRoleTime", createRoleTime);
            put("roleUpLevelTime", roleUpLevelTime);
            put("partyName", partyName);
            put("vip", vip);
            put("balance", balance);
        } catch (JSONException e) {
            // A JSONException from any put discards the partial object and returns null, so
            // callers must handle a null result.
            e.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    public String getShortName() {
        // The tag under which this object's JSON is placed by code that consumes getShortName.
        return "roleInfo";
    }

    @Override
    public void parseJson(JSONObject json) {
    }

    @Override
    public String toString() {
        return "QYGameRoleInfo [roleId=" + roleId + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + ", serverName=" + serverName
                + ", serverId=" + serverId + ", infoType=" + infoType
                + ", createRoleTime=" + createRoleTime + ", roleUpLevelTime="
                + roleUpLevelTime + ", partyName=" + partyName + ", vip=" + vip
                + ", balance=" + balance + "]";
    }

}
