/*
 * Interface for objects driven by lifecycle calls such as start, stop, pause, reset, finish and
 * refresh. They hold a title and summary, report visibility, take enabled and active flags, and
 * attach ComponentNode objects around a root node.
 */
package com.jalnovo.dssmith.android;

public interface StatusListener {

	public void start();

	public void stop();

	public void pause();

	public void resetState();

	public void reset();

	public void clear();

	public void attach(ComponentNode node);

	public void finish();

	public void refresh();

	public String getName();

	public String getTitle();

	public void setTitle(String title);

	public boolean isVisible();

	public void setActive(boolean state);

	public boolean isShowing();

	public String getSummary();

	public void setSummary(String summary);

	public void setEnabled(boolean state);

	public ComponentNode getRootNode();
}
