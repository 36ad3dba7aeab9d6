/*
 * Role details for JalreMexSDK.submitExtraData; isCreateRole is the only field that is not text.
 */
package com.jalremex.gamesdk.bean;

public class UserExtraData {
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public boolean isCreateRole;
    public String updateTime;
}
