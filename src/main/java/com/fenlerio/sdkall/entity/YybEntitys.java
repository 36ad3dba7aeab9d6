/*
 * Holds five String values (ret, balance, orderId, save_amt, qyPy) set and read through plain
 * accessors, with toString printing all five in declaration order. No value is parsed, converted
 * or checked, so each getter returns null until its setter runs.
 */
package com.fenlerio.sdkall.entity;

public class YybEntitys {
	private String ret;
	private String balance;
	private String orderId;
	private String save_amt;
	private String qyPy;
	public String getBalance() {
		return balance;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getQyPy() {
		return qyPy;
	}
	public String getRet() {
		return ret;
	}
	public String getSave_amt() {
		return save_amt;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setQyPy(String qyPy) {
		this.qyPy = qyPy;
	}
	public void setRet(String ret) {
		this.ret = ret;
	}
	public void setSave_amt(String save_amt) {
		this.save_amt = save_amt;
	}
	@Override
	public String toString() {
		return "YybEntitys [ret=" + ret + ", balance=" + balance + ", orderId="
				+ orderId + ", save_amt=" + save_amt + ", qyPy=" + qyPy + "]";
	}
	
	
}
