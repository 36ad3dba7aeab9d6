/*
 * Role details are set one string field at a time and are read back only through toString, which
 * lists every field in declaration order and shows unset ones as null.
 */
package com.ixtsyvivo.entity;

/**
 * Stand-in for the channel sign-in and billing SDK (not rebuilt here): the game role the channel is
 * told of.
 */
public class GameRoleInfo {

    private String serverID;
    private String serverName;
    private String gameRoleID;
    private String gameRoleName;
    private String gameUserLevel;
    private String roleCreateTime;
    private String vipLevel;
    private String partyName;
    private String gameBalance;
    private String gameRoleGender;
    private String gameRolePower;
    private String partyId;
    private String partyRoleId;
    private String partyRoleName;
    private String profession;
    private String professionId;

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setGameRoleID(String gameRoleID) {
        this.gameRoleID = gameRoleID;
    }

    public void setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
    }

    public void setGameUserLevel(String gameUserLevel) {
        this.gameUserLevel = gameUserLevel;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setGameBalance(String gameBalance) {
        this.gameBalance = gameBalance;
    }

    public void setGameRoleGender(String gameRoleGender) {
        this.gameRoleGender = gameRoleGender;
    }

    public void setGameRolePower(String gameRolePower) {
        this.gameRolePower = gameRolePower;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    @Override
    public String toString() {
        return "GameRoleInfo ["
                + "serverID=" + serverID
                + ", serverName=" + serverName
                + ", gameRoleID=" + gameRoleID
                + ", gameRoleName=" + gameRoleName
                + ", gameUserLevel=" + gameUserLevel
                + ", roleCreateTime=" + roleCreateTime
                + ", vipLevel=" + vipLevel
                + ", partyName=" + partyName
                + ", gameBalance=" + gameBalance
                + ", gameRoleGender=" + gameRoleGender
                + ", gameRolePower=" + gameRolePower
                + ", partyId=" + partyId
                + ", partyRoleId=" + partyRoleId
                + ", partyRoleName=" + partyRoleName
                + ", profession=" + profession
                + ", professionId=" + professionId
                + "]";
    }
}
