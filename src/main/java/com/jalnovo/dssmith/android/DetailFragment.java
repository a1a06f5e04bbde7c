/*
 * Fragment that shows one Item, handed in through setPendingItem before its view is built.
 * onCreateView wraps an ItemView for that item in either a ScrollContainer or a zoomable
 * ZoomScrollView, taking the scale from AppConfig for selectedId. It then clears pendingItem, so
 * an item feeds one view only. onStart runs onRefresh once when loadPending is set. The refresh
 * and load hooks are empty here, so a subclass can fill them.
 */
package com.jalnovo.dssmith.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DetailFragment extends Fragment {

/**
 * The outer scroller always gets viewTag and the ItemView inside it always gets childTag,
 * whichever branch builds them.
 */
private String viewTag = StringTable.subSequence(1829, ""), childTag = StringTable.subSequence(85, "");
/**
 * Consumed by onCreateView. Without a new setPendingItem, a view rebuilt later gets null.
 */
private Item pendingItem = null;
private String selectedId = null;
private boolean debugLayout = false;
/**
 * Set by outside code; onStart turns it into one onRefresh call and clears it.
 */
public boolean loadPending = false;
private boolean debugEnabled = false, showHeader = true;
/**
 * Within this class it is only stored, returned and written to debug logs.
 */
private int position;
private boolean useSimpleView = true;

public void setPosition(int position) {
	try {
		this.position = position;
	} catch (DataException e) {}
}

public int getPosition() {
	return position;
}

public static DetailFragment newInstance() {
	try {
		return new DetailFragment();
	} catch (DataException e) {
	}

	// Reached only if a DataException was caught, so callers may get null.
	return null;
}

@Override
public void onCreate(Bundle savedInstanceState) {
	try {
		super.onCreate(savedInstanceState);
	} catch (DataException e) {}
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {

	if (debugEnabled)
		Logger.logDebug(this, CharTable.getChars("", 5) + position);

	// With no pending item the fragment gets no view, which Fragment allows.
	if (pendingItem == null)
		return null;

	if (useSimpleView) {

		ScrollContainer scroller = new ScrollContainer(
				inflater.getContext());
		scroller.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		scroller.setTag(viewTag);
		scroller.setStretchContent(true);

		ItemView page = new ItemView(
				inflater.getContext());
		page.setItem(pendingItem);
		// selectedId is still null here if setSelectedId was never called, and AppConfig receives
		// it as is.
		float scale = AppConfig.getInstance().getScale(selectedId);
		page.setScale(scale);
		page.setTag(childTag);
		// Cleared once the ItemView holds it, so the next onCreateView returns null unless a new
		// item is set.
		pendingItem = null;

		scroller.setContent(page);

		return scroller;

	} else {

		ZoomScrollView scroller = new ZoomScrollView(
				inflater.getContext());
		scroller.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		float scale = AppConfig.getInstance().getScale(selectedId);
		// Zoom runs from scale up to twice scale and opens at the low end; scale 1.5 gives a range
		// of 1.5 to 3.0.
		scroller.setMinZoom(scale);
		scroller.setDefaultZoom(scale);
		scroller.setMaxZoom(scale * 2);
		// Paging is on exactly when the item's isNightMode() returns true.
		scroller.setPaged(pendingItem.isNightMode());
		scroller.setTag(viewTag);

		if (debugLayout)
			Logger.logDebug(this, StringTable.subSequence(73, "") + scale);

		ItemView page = new ItemView(
				inflater.getContext());
		page.setItem(pendingItem);
		page.setTag(childTag);
		pendingItem = null;

		scroller.setContent(page);
		// The same ItemView is both the scrolled content and the view that zooms.
		scroller.setZoomView(page);

		return scroller;

	}
}

@Override
public void onResume() {
	super.onResume();
}

@Override
public void onStart() {
	if (debugEnabled)
		Logger.logDebug(this, CharTable.getChars("", 76) + position);

	// onRefresh runs before super.onStart. The flag is cleared only after onRefresh returns, so if
	// it throws, the flag stays set.
	if (loadPending) {
		onRefresh();
		loadPending = false;
	}

	super.onStart();
}

@Override
public void onStop() {
	super.onStop();
}

@Override
public void onDestroyView() {

	if (debugEnabled)
		Logger.logDebug(this, StringTable.subSequence(140, "") + position);

	super.onDestroyView();
}

@Override
public void onDestroy() {
	if (debugEnabled)
		Logger.logDebug(this, CharTable.getChars("", 199) + position);

	super.onDestroy();
}

@Override
public void onDetach() {
	if (debugEnabled)
		Logger.logDebug(this, CharTable.getChars("", 76) + position);

	super.onDetach();
}

public void setSelectedId(String id) {
	try {
		selectedId = id;
	} catch (DataException e) {}
}

public String getSelectedId() {
	return selectedId;
}

public void setPendingItem(Item item) {
	try {
		pendingItem = item;
	} catch (DataException e) {}
}

public Item getPendingItem() {
	return pendingItem;
}

/**
 * Empty hook that onStart calls when loadPending is set; a subclass may override it.
 */
public void onRefresh() {

}

public void onLoadStart() {

}

public void onRetry() {

}

public void onLoadFinished() {

}
}
