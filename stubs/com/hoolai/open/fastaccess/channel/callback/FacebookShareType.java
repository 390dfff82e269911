// Stand-in for the channel SDK: what a Facebook share carries.
package com.hoolai.open.fastaccess.channel.callback;

public enum FacebookShareType {
	LINK, IMAGE, VIDEO
}
