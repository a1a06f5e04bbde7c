package com.jalnovo.dssmith.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Plain page component over the area of its node; the base of the drawn components.
 */
public class BaseCanvasView extends ViewGroup implements StatusListener {

	protected ComponentNode node = null;
	protected Paint paint = new Paint();
	protected boolean showBorders = UiResources.verbose;
	protected boolean enabled = true;

	private String title = null;
	private String summary = null;

	public BaseCanvasView(Context context) {
		super(context);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.GREEN);
	}

	public ComponentNode getNode() {
		return node;
	}

	// Follows a link of the component: a page of the publication (the broadcast PagerView turns the page on),
	// a web address (the browser) or a file of the publication (the web view activity).
	protected void openLink(String link, Context context, ComponentNode source) {
		String pagePrefix = StringDecoder2.getChars("", 8);
		if (link.startsWith(pagePrefix)) {
			Intent intent = new Intent(StringDecoder2.getChars("", 4));
			intent.putExtra(StringDecoder2.getChars("", 72), link.substring(pagePrefix.length()));
			LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext()).sendBroadcast(intent);
		} else if (link.startsWith(StringDecoder.subSequence(6, ""))) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		} else {
			Navigator.getInstance().openWebView(context, source.getTag() + link);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (showBorders) {
			canvas.drawRect(1f, 1f, getWidth() - 1f, getHeight() - 1f, paint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	// Children cover the whole component.
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(0, 0, right - left, bottom - top);
		}
	}

	// Resets to the initial state.
	@Override
	public void start() {
		if (!enabled) {
			setVisibility(View.GONE);
		}
	}

	@Override
	public void stop() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resetState() {
	}

	@Override
	public void reset() {
	}

	// Makes the view visible again if it is enabled.
	@Override
	public void clear() {
		if (enabled && getVisibility() == View.GONE) {
			setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void attach(ComponentNode node) {
		this.node = node;
	}

	@Override
	public void finish() {
	}

	@Override
	public void refresh() {
	}

	@Override
	public String getName() {
		return summary;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public boolean isVisible() {
		return enabled;
	}

	@Override
	public void setActive(boolean state) {
	}

	@Override
	public boolean isShowing() {
		return getVisibility() == View.VISIBLE;
	}

	// A plain component has no file behind it.
	@Override
	public String getSummary() {
		return null;
	}

	@Override
	public void setSummary(String summary) {
		this.summary = summary;
	}

	@Override
	public void setEnabled(boolean state) {
		enabled = state;
	}

	@Override
	public ComponentNode getRootNode() {
		return node;
	}
}
