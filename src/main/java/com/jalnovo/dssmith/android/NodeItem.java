package com.jalnovo.dssmith.android;

/**
 * An Item holding a single ComponentNode: the one page a nested PagerView shows.
 */
public class NodeItem extends Item {
	private static final long serialVersionUID = 1L;

	public NodeItem() {
		super();
	}

	/**
	 * The key names the page, like the map title of a parsed item.
	 */
	public void setKey(String key) {
		setMapTitle(key);
	}

	/**
	 * Makes the node the only content of the page, in both orientations; the
	 * page takes the node's extent. (top: the page's vertical origin in its
	 * parent page as ComponentNode computes it; the page's layout needs no
	 * more than the node's own rectangle.)
	 */
	public void setNode(ComponentNode node, float top) {
		SessionSettings2 style = new SessionSettings2();
		style.getItems().add(node);
		this.portraitStyle = style;
		this.landscapeStyle = style;
	}

	@Override
	public SessionSettings2 getPortraitStyle() {
		return portraitStyle;
	}

	@Override
	public SessionSettings2 getLandscapeStyle() {
		return landscapeStyle;
	}
}
