// Stand-in for the channel SDK: the answer to a product lookup.
package com.hoolai.open.fastaccess.channel.callback;

import java.util.List;

public interface ProductCallback {
	void onProductInfo(List<PayProduct> products);

	void onFail(String reason);
}
