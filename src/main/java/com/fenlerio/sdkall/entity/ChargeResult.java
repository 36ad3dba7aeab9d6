/*
 * Holds the fields of a payment result as public fields, each paired with a plain getter and
 * setter: order number, channel goods id, goods id, notify address, description, server id, rate,
 * goods name, player id, token count and amount. toString prints all of them for logging.
 */
package com.fenlerio.sdkall.entity;

import com.fenlerio.sdkall.interfaces.JsonParseInterface;

import org.json.JSONObject;

/**
 * 支付结果封装
 */
public class ChargeResult extends JsonParseInterface {

	/**
	 * 游戏订单号
	 */
	public String order_number;

	/**
	 * The fields are public, so these accessors and direct field access read and write the same
	 * storage. Neither path checks the value, and null is accepted.
	 */
	public String getOrder_number() {
		return order_number;
	}

	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}

	public String getChannel_goods() {
		return channel_goods;
	}

	public void setChannel_goods(String channel_goods) {
		this.channel_goods = channel_goods;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getNotify() {
		return notify;
	}

	public void setNotify(String notify) {
		this.notify = notify;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public String getGame_server_id() {
		return game_server_id;
	}

	public void setGame_server_id(String game_server_id) {
		this.game_server_id = game_server_id;
	}

	/**
	 * rate is an int and reads as 0 until it is set. The string fields read as null until set.
	 */
	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getPlayer_id() {
		return player_id;
	}

	public void setPlayer_id(String player_id) {
		this.player_id = player_id;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	/**
	 * 渠道商品ID
	 */
	public String channel_goods;
	/**
	 * 商品ID
	 */
	public String goods_id;
	/**
	 * 回调网址
	 */
	public String notify;
	/**
	 * 描述
	 */
	public String goodsDesc;

	/**
	 * toString prints this field under the label server_id.
	 */
	public String game_server_id;

	public int rate;

	public String goods_name;

	/**
	 * 角色ID
	 */
	public String player_id;

	/**
	 * 获取代币数量
	 */
	public String number;
	/**
	 * 金额
	 */
	public String money;

	@Override
	public JSONObject buildJson() {
		return null;
	}

	@Override
	public String getShortName() {
		return null;
	}

	@Override
	public void parseJson(JSONObject json) {

	}

	@Override
	public String toString() {
		// String concatenation prints any unset field as the text "null".
		return "ChargeResult [order_number=" + order_number
				+ ", channel_goods=" + channel_goods + ", goods_id=" + goods_id
				+ ", notify=" + notify + ", goodsDesc=" + goodsDesc
				+ ", server_id=" + game_server_id + ", rate=" + rate
				+ ", goods_name=" + goods_name + ", player_id=" + player_id
				+ ", money=" + money + ", number=" + number + "]";
	}

}
