// Stand-in for the channel SDK: the answer to a special function call.
package com.hoolai.open.fastaccess.channel.bi;

public interface SendBICallback {
	void onResult(String result);
}
