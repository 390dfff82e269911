// Stand-in for the channel SDK: what the game hands over for a payment.
package com.hoolai.open.fastaccess.channel;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayParams {
	private String itemId;
	private String itemName;
	private int amount;
	private int count;
	private String callbackInfo;
	private final Map<String, String> extendParams = new LinkedHashMap<String, String>();

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCallbackInfo(String callbackInfo) {
		this.callbackInfo = callbackInfo;
	}

	public void addExtendParam(String key, String value) {
		extendParams.put(key, value);
	}

	@Override
	public String toString() {
		return "itemId=" + itemId + " itemName=" + itemName + " amount=" + amount + " count=" + count
				+ " callbackInfo=" + callbackInfo + " " + extendParams;
	}
}
