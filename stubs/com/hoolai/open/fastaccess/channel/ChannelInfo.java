// Stand-in for the channel SDK: the channel that this build belongs to.
package com.hoolai.open.fastaccess.channel;

public class ChannelInfo {
	private final String channel;

	public ChannelInfo(String channel) {
		this.channel = channel;
	}

	public String getChannel() {
		return channel;
	}
}
