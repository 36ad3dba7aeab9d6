/*
 * Order details for JalreMexSDK.pay, all held as text. For example, totalFee "600" means 600 fen
 * and is shown as 6.0 yuan.
 */
package com.jalremex.gamesdk.bean;

public class PayParams {
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String goodsId;
    public String goodsName;
    /** 支付金额，单位分 */
    public String totalFee;
    public String ext;
    public String cpOrderNum;
}
