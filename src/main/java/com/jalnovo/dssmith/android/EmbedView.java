package com.jalnovo.dssmith.android;

import android.content.Context;

/**
 * Web component that embeds a page from the web: the node's web address, with the JavaScript API.
 */
public class EmbedView extends ContentView {

	public EmbedView(Context context) {
		super(context);
	}

	@Override
	protected String getAddress() {
		return node.getAttribute(StringDecoder2.getChars("", 19));
	}
}
