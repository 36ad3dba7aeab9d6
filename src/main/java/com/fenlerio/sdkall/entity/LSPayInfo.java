/*
 * Carries the parameters a game passes when it starts a payment. These cover role, product name
 * and id, amount, notify address, CP order number, pass-through string, pay type and
 * repeat-purchase flag. The optional ones are a rate, an in-game currency name and an extension
 * string. Unlike the other entities it does no JSON conversion. Every field is private and reached
 * only through its getter and setter, and toString prints all fourteen for logging.
 */
package com.fenlerio.sdkall.entity;

/**
 * 支付调用时请求参数
 */
public class LSPayInfo {
    /**
     * 角色ID
     */
    private String roleId;
    /**
     * 角色名称
     */
    private String roleName;
    /**
     * 商品名称；商品金额；通知回调地址；CP订单号；透传信息
     */
    private String productName, money, noticeUrl, cpOrderId, callBackStr;

    /**
     * 支付方式
     */
    private int payType; 
    
    /**
     * 是否允许多次购买
     */
    private int moreCharge; 

    /**
     * （可选）汇率
     */
    private int rate;
    
    /**
     * （可选）游戏内货币名称，比如金币 ，钻石等
     */
    private String gameGold;

    /**
     * （可选）扩展参数
     */
    private String exStr; 

    /**
     * 商品ID
     */
    private String productId;

    /**
     * Set only through setGoodAccunt and read through getGoodAccunt and toString.
     */
    private String goodAccunt;

    public String getCallBackStr() {
        return callBackStr;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getExStr() {
        return exStr;
    }
    public String getGameGold() {
        return gameGold;
    }
    
    public String getGoodAccunt() {
        return goodAccunt;
    }
    
    /**
     * The amount is kept as the caller's string; nothing here parses or checks its format.
     */
    public String getMoney() {
        return money;
    }

    /**
     * payType, moreCharge and rate are ints, so they read as 0 until their setters run. The string
     * fields read as null.
     */
    public int getMoreCharge() {
        return moreCharge;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public int getPayType() {
        return payType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }
    
    public int getRate() {
        return rate;
    }
    
    public String getRoleId() {
        return roleId;
    }
    
    public String getRoleName() {
        return roleName;
    }
    
    /**
     * None of the setters validate their argument; null and empty strings are stored as given.
     */
    public void setCallBackStr(String callBackStr) {
        this.callBackStr = callBackStr;
    }
    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setExStr(String exStr) {
        this.exStr = exStr;
    }
    
    public void setGameGold(String gameGold) {
        this.gameGold = gameGold;
    }
  
    public void setGoodAccunt(String goodAccunt) {
        this.goodAccunt = goodAccunt;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoreCharge(int moreCharge) {
        this.moreCharge = moreCharge;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
   
    public void setRate(int rate) {
        this.rate = rate;
    }
   
    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
    
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
  
    @Override
    public String toString() {
        // Concatenation prints unset string fields as "null" and unset ints as 0.
        return "LSPayInfo [cpOrderId=" + cpOrderId + ", roleId=" + roleId
                + ", roleName=" + roleName + ", callBackStr=" + callBackStr
                + ", money=" + money + ", payType=" + payType + ", noticeUrl="
                + noticeUrl + ", moreCharge=" + moreCharge + ", productName="
                + productName + ", rate=" + rate + ", gameGold=" + gameGold
                + ", exStr=" + exStr + ", productId=" + productId
                + ", goodAccunt=" + goodAccunt + "]";
    }
    
}
