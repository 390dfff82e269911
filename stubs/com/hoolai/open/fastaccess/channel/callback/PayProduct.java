// Stand-in for the channel SDK: a product of the store's catalogue.
package com.hoolai.open.fastaccess.channel.callback;

public class PayProduct {
	private final String itemId;
	private final String price;
	private final String priceLocal;
	private final String priceTag;

	public PayProduct(String itemId, String price, String priceLocal, String priceTag) {
		this.itemId = itemId;
		this.price = price;
		this.priceLocal = priceLocal;
		this.priceTag = priceTag;
	}

	public String getItemId() {
		return itemId;
	}

	public String getPrice() {
		return price;
	}

	public String getPriceLocal() {
		return priceLocal;
	}

	public String getPriceTag() {
		return priceTag;
	}
}
