/*
 * The fields are write-only except the order id; toString prints the rest, with unset ones shown
 * as null, 0.0 or 0.
 */
package com.ixtsyvivo.entity;

/**
 * Stand-in for the channel sign-in and billing SDK (not rebuilt here): the order a payment is for.
 */
public class OrderInfo {

    private String cpOrderID;
    private float amount;
    private String extrasParams;
    private String goodsID;
    private String goodsDesc;
    private String goodsName;
    private int count;

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "OrderInfo [cpOrderID=" + cpOrderID + ", amount=" + amount + ", goodsID=" + goodsID
                + ", goodsName=" + goodsName + ", goodsDesc=" + goodsDesc + ", count=" + count
                + ", extrasParams=" + extrasParams + "]";
    }
}
