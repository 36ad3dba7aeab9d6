/*
 * Plain holder for one role report: an int info type plus ten String fields covering role, server,
 * guild, VIP and currency values, each exposed by a getter and setter. Nothing here parses or
 * checks values, so levels, times and balance stay as whatever text the caller set, and any field
 * never set stays null.
 */
package com.fenlerio.sdkall.entity;

public class RoleInfos {

	// 上报信息类型
	private  int infoType = -1;

	// 角色名称
	private String roleName;

	// 角色ID
	private String roleId;

	// 角色等级
	private String roleLevel;

	// 服务器名称
	private String serverName;

	// 服务器ID
	private String serverId;


	// 角色创建时间
	private String createRoleTime;

	// 角色升级时间
	private String roleUpLevelTime;

	// 帮派名称
	private String partyName;

	// Vip等级
	private String vip;

	// 游戏币（元宝）
	private String balance;

	public String getBalance() {
		return balance;
	}

	public String getCreateRoleTime() {
		return createRoleTime;
	}

	public int getInfoType() {
		return infoType;
	}

	public String getPartyName() {
		return partyName;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRoleUpLevelTime() {
		return roleUpLevelTime;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getVip() {
		return vip;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setCreateRoleTime(String createRoleTime) {
		this.createRoleTime = createRoleTime;
	}

	/**
	 * Until this setter runs, getInfoType returns the initial -1; any int is accepted, with no
	 * range check.
	 */
	public void setInfoType(int infoType) {
		this.infoType = infoType;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleUpLevelTime(String roleUpLevelTime) {
		this.roleUpLevelTime = roleUpLevelTime;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	@Override
	public String toString() {
		// Prints all eleven fields in declaration order, so unset Strings show as null and an
		// unset infoType as -1.
		return "RoleInfos [infoType=" + infoType + ", roleName=" + roleName
				+ ", roleId=" + roleId + ", roleLevel=" + roleLevel
				+ ", serverName=" + serverName + ", serverId=" + serverId
				+ ", createRoleTime=" + createRoleTime + ", roleUpLevelTime="
				+ roleUpLevelTime + ", partyName=" + partyName + ", vip=" + vip
				+ ", balance=" + balance + "]";
	}

}
