// Stand-in for the channel SDK: the listener that the game hands it at start, to hear init, sign-in and sign-out.
package com.hoolai.open.fastaccess.channel;

public interface ChannelListener {
	void onInitSuccess(String clientId);

	void onLoginSuccess(String uid, String token, String userName, String pf, String pfKey);

	void onLogout();
}
