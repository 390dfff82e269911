// Stand-in for the channel SDK: the answer to a payment.
package com.hoolai.open.fastaccess.channel;

public interface PayCallback {
	void onSuccess(String result);

	void onFail(String reason);
}
