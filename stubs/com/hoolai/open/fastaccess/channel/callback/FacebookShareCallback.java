// Stand-in for the channel SDK: the answer to a Facebook share.
package com.hoolai.open.fastaccess.channel.callback;

public interface FacebookShareCallback {
	void onSuccess(String msg);

	void onCancel();

	void onError(String msg);
}
