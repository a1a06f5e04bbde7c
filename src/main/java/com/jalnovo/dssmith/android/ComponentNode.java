/*
 * Tree node for one UI component: a type string, a key, single-valued attributes in a map, and
 * three ordered multi-valued lists that putAttribute fills, plus a style rectangle, a scale, and
 * visibility and selection flags. createView turns a node into a view by checking its type against
 * decoded names in order, attaching the node, and setting VISIBLE or GONE from isShown.
 * setTagRecursive and scaleChildren push the tag and the scale down to descendants. getPaint and
 * getOrCreateId fill their fields on the first call and reuse them after that.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ComponentNode
{
	/**
	 * Set directly or by a parent's scaleChildren; the pager branch of createView adds it into the
	 * page offset.
	 */
	private float scale = 0f;
	private boolean visible = false;
	
	private String key = null;
	private String type = null;
	private FloatRect style = null;
	
	/**
	 * Created in the constructor, so getAttribute and putAttribute never see a null map.
	 */
	private Map<String, String> attributes = null;
	
	private String tag = null;
	
	/**
	 * Created in the constructor, so addChild can append without a null check; the list keeps
	 * insertion order and allows duplicates.
	 */
	private ArrayList<ComponentNode> children = null;
	/**
	 * values, options and labels stay null until putAttribute first receives their name; their
	 * count and index getters treat null as empty.
	 */
	private ArrayList<String> values = null;
	private ArrayList<String> options = null;
	private ArrayList<String> labels = null;
	
	private Paint paint = null;
	private boolean selected = false;
	
	public ComponentNode()
	{
		this.attributes = new HashMap<String, String>();
		this.children = new ArrayList<ComponentNode>();
	}
	
	/**
	 * An index at or past the size gives null; a negative index is not checked and goes straight
	 * to ArrayList.get.
	 */
	public ComponentNode getChild(int idx)
	{
		try {
			if(idx >= children.size()) {
				return null;
			} 
			else {
				return children.get(idx);
			}
		}
		catch(NoticeException nve) {
			return null;
		}
	}
	
	/**
	 * Depth-first: this node is tagged first, then each child's whole subtree, so every descendant
	 * ends up with the same tag.
	 */
	public void setTagRecursive(String tag)
	{
		try {
			this.tag = tag;
			for(ComponentNode child : children) {
				child.setTagRecursive(tag);
			}
		}
		catch(NoticeException nre) {
			
		}
	}
	
	public boolean isVisible() 
	{
		return visible;
	}

	public String getTag() 
	{
		return tag;
	}

	
	public boolean isSelected() 
	{
		return this.selected;
	}

	/**
	 * Built once from the colour attribute, which Color.parseColor reads in forms such as
	 * "#FF0000". If the attribute is absent, the result is null and the next call tries again.
	 */
	public Paint getPaint()
	{
	    if(this.paint != null) {
	        return this.paint;
        }

	    String color = this.getAttribute(StringDecoder.subSequence(1353, ""));
	    if(color != null) {
	        this.paint = new Paint();
	        this.paint.setColor(Color.parseColor(color));
        }
        return this.paint;
	}
	
	public FloatRect getStyle() 
	{
		return this.style;
	}
	
	/**
	 * Gives null when no labels were added or when the index is at or past the count, e.g. index 2
	 * with two labels.
	 */
	public String getLabel(int index)
	{
		if(labels != null && index < labels.size()) {
			return this.labels.get(index);
		}
		
		return null;
	}
	
	public String getOption(int idx)
	{
		try {
			if(options == null) {
				return null;
			} 
			else {
				if(idx >= options.size()) {
					return null;
				} 
				else {
					return options.get(idx);
				}
			}
		}
		catch(NoticeException nve) {
			return null;
		}
	}
	
	/**
	 * A missing attribute counts as shown. A present one must equal the decoded value exactly,
	 * because equals is case-sensitive.
	 */
	public boolean isShown() 
	{
		try {
			String shown = this.getAttribute(StringDecoder.subSequence(385, ""));
			if(shown != null) {
				return shown.equals(StringDecoder.subSequence(10, ""));
			} else {
				return true;
			}
		}
		catch(NoticeException nve) {
			return false;
		}
	}

	public int getValueCount()
	{
		try {
			return values == null ? 0 : values.size();
		}
		catch(NoticeException nve) {
			return 0;
		}
	}

	
	public void setScale(float scale)
	{
		try {
			this.scale = scale;
		}
		catch(NoticeException nve) {
		
		}
	}

	public String getAttribute(String key)
	{
		try {
			return attributes.get(key);	
		}
		catch(NoticeException nve) {
			return null;
		}
	}

	/**
	 * Null children are dropped; the same node can be added more than once.
	 */
	public void addChild(ComponentNode node)
	{
		if(node != null) {
			this.children.add(node);
		}
	}

	public void setSelected(boolean selected) 
	{
		try {
			this.selected = selected;
		}
		catch(NoticeException nve) {
		
		}
	}

	public void setStyle(FloatRect style) 
	{
		try {
				this.style = style;
		}
		catch(NoticeException nve) {
		
		}
	}


	public int getOptionCount() 
	{
		try {
			return options == null ? 0 : options.size();
		}
		catch(NoticeException nve) {
			return 0;
		}
	}

	/**
	 * Replaces any existing style with a rectangle parsed from the given string.
	 */
	public void setStyleName(String styleName)
	{
		try {
			this.style = new FloatRect(styleName);
		}
		catch(NoticeException nve) {
		
		}
	}

	public String getKey()
	{
		return this.key;
	}

	public float getScale()
	{
		return this.scale;
	}

	/**
	 * Only direct children of the two leaf types take the scale. Children of the container type
	 * recurse, and children of any other type are left alone.
	 */
	public void scaleChildren(float scale)
	{
		try {
			for(ComponentNode child : children) {
				if(child.getType().equals(StringDecoder2.getChars("", 24)) || child.getType().equals(StringDecoder2.getChars("", 6))) {
					
					child.setScale(scale);
				} 
				else if(child.getType().equals(StringDecoder.subSequence(825, ""))) {
					child.scaleChildren(scale);
				}
			}
		}
		catch(NoticeException nve) {
			
		}
	}

	/**
	 * The first type that matches wins. The chosen view gets this node through attach, and the
	 * method returns it as a StatusListener, or null for the types that limitedMode suppresses.
	 */
	public StatusListener createView(Context context)
	{
		if(this.type.equals(StringDecoder2.getChars("", 78))) {
			AsyncImageView view = new AsyncImageView(context);
			// For this type, the view's ready state mirrors the node's selected flag.
			view.setReady(this.selected);
			view.attach(this);
			if(this.isShown()) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
			return view;
		} 
		else if(this.type.equals(StringDecoder.subSequence(3, ""))) {

			// limitedMode swaps in the grid view instead of the tile view for this type; neither
			// mode returns null here.
			if(AppConfig.getInstance().limitedMode) {
				TileGridView view = new TileGridView(context);
				view.attach(this);
			
				if(this.isShown()) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
				return view;
			}
			
			else {
				TileView view = new TileView(context);
				view.attach(this);
			
				if(this.isShown()) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
				return view;
			}
		} 
        else if(this.type.equals(StringDecoder.subSequence(6, ""))) {

		    // In limitedMode this type produces no view, so the caller receives null.
		    if(AppConfig.getInstance().limitedMode) return null;

            AudioPanelView view = new AudioPanelView(context);
            view.attach(this);

            if(this.isShown()) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            return view;
        }
        else if(this.type.equals(StringDecoder.subSequence(3, "")) || this.type.equals(StringDecoder2.getChars("", 4))) {

			if(AppConfig.getInstance().limitedMode) return null;
			
			VideoPlayerView view = new VideoPlayerView(context);
			view.attach(this);
			
			if(this.isShown()) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
			return view;
		} 
		else if(this.type.equals(StringDecoder2.getChars("", 19))) {
			
			if(AppConfig.getInstance().limitedMode) return null;
			
			VideoStepperView view = new VideoStepperView(context);
			view.attach(this);
			
			if(this.isShown()) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}

			return view;
		} 
		else if(this.type.equals(StringDecoder.subSequence(44, ""))) {
			
			if(AppConfig.getInstance().limitedMode) return null;
			
			ZoomImageView view = new ZoomImageView(context);
			view.attach(this);
			
			if(this.isShown()) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
			
			return view;
		} 
		else if(this.type.equals(StringDecoder.subSequence(6, ""))) {
			
			if(AppConfig.getInstance().limitedMode) return null;
		
			AudioPlayerView view = new AudioPlayerView(context);
			view.attach(this);
			
			if(this.isShown()) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
			
			return view;
		} 
		else if(this.type.equals(StringDecoder.subSequence(2655, ""))) {
			
			if(AppConfig.getInstance().limitedMode) return null;
			
			BitmapOverlayView view = new BitmapOverlayView(context);
			view.attach(this);
			
			if(this.isShown()) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
			
			return view;
		} 
		else if(this.type.equals(StringDecoder.subSequence(63, ""))) {
			ContentView view = new ContentView(context);
			view.attach(this);
			
			if(this.isShown()) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
			
			// Both branches return the same view, so limitedMode has no effect on this type.
			if(AppConfig.getInstance().limitedMode) {
				return view;
			}
			else {
				return view;
			}
		} 
		else if(this.type.equals(StringDecoder2.getChars("", 35))) {
			
			if(AppConfig.getInstance().limitedMode) return null;
			
			// No visibility is set here, so this view keeps its default visibility whatever
			// isShown says.
			EmbedView view = new EmbedView(context);
			view.attach(this);
			
			return view;
		} 
		else if(this.type.equals(StringDecoder2.getChars("", 2501))) {
			
			if(AppConfig.getInstance().limitedMode) return null;
			
			// Both points are parsed from attribute strings: the anchor sets the pager's start
			// position, and the maximum decides which paging axes stay on.
			Point2 anchor = new Point2(this.getAttribute(StringDecoder.subSequence(33, "")));
			Point2 max = new Point2(this.getAttribute(StringDecoder2.getChars("", 741)));
			
			NodeItem pageSource = new NodeItem();
			// Needs at least one child, because the first child becomes the page content and is
			// used right away.
			ComponentNode data = this.getChild(0);
			// Keys are built by string concatenation, so a null key becomes the text "null"
			// followed by the suffix.
			data.setKey(getKey() + StringDecoder2.getChars("", 3));
			data.setVisible(true);
			
			
			pageSource.setKey(getKey() + StringDecoder.subSequence(1829, ""));
			// The page offset is style top + scale + anchor y, e.g. 100 + 1.5 + 20 = 121.5.
			pageSource.setNode(data, this.getStyle().top + this.getScale() + anchor.y);
	        
			String category = AppConfig.getInstance().getSetting(14);
			
			FeedEntry page = new FeedEntry();
			page.setCategory(category);
			page.addEntry(pageSource);
			  
			// The context must be a HostActivity, or the cast throws ClassCastException; its token
			// is passed to the pager.
			HostActivity host = (HostActivity)context;
			ItemAdapter pagerAdapter = new ItemAdapter(context, page);
			PagerView pager = new PagerView(context, host.getToken());
			
			// An axis stops paging when the maximum fits in the style size, e.g. max.x 300 with
			// width 320 turns horizontal paging off.
			if(max.x <= this.style.width) {
				pager.horizontalPaging = false;
			}
			if(max.y <= this.style.height) {
				pager.verticalPaging = false;
			}
			
			// Setting the minimum and the maximum to the same value fixes the pager height; the
			// int cast truncates, so 240.9 becomes 240.
			pager.maxHeight = (int)this.getStyle().height;
			pager.minHeight = (int)this.getStyle().height;
			pager.attach(this);
			pager.setAdapter(pagerAdapter);
			pager.setAnchor(anchor);
			
			return pager;
		} 
		else {
			// Any type that matches none of the names above falls back to the base canvas view.
			BaseCanvasView view = new BaseCanvasView(context);
			view.attach(this);
			
			if(this.isShown()) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
			
			return view;
		}
	}

	public void setVisible(boolean visible) 
	{
		try {
			this.visible = visible;
		}
		catch(NoticeException nve) {
			
		}
	}

	public String getType()
	{
		return this.type;
	}

	public void setType(String type) 
	{
		try {
			this.type = type;
		}
		catch(NoticeException nve) {
		
		}
	}

	public int getChildCount() 
	{
		try {
			return children == null ? 0 : children.size();
		}
		catch(NoticeException nve) {
			return 0;
		}
	}


	public void setKey(String key) 
	{
		try {
			this.key = key;
		}
		catch(NoticeException nve) {
		
		}
	}

	public int getLabelCount() 
	{
		try {
			return labels == null ? 0 : labels.size();
		}
		catch(NoticeException nve) {
			return 0;
		}
	}

	/**
	 * The first call stores a random int as the key, so later calls and getKey return the same
	 * value. The key can be negative, e.g. "-12345", and nothing checks it against other nodes'
	 * keys.
	 */
	public String getOrCreateId()
	{
		try {
			if(key != null) {
				return key;
			} else {
				Random rand = new Random();
				key = String.valueOf(rand.nextInt());
				
				return key;					
			}
		}
		catch(NoticeException nve) {
			return null;
		}
	}

	/**
	 * Same rules as getOption: null when the list was never created or when the index is at or
	 * past its size.
	 */
	public String getValue(int index)
	{
		try {
			if(values == null) {
				return null;
			} 
			else {
				if(index >= values.size()) {
					return null;
				} 
				else {
					return this.values.get(index);
				}
			}
		}
		catch(NoticeException nve) {
			return null;
		}
	}

	/**
	 * The value comes first and the attribute name second. The three list names append the value,
	 * keeping order and duplicates, even when the value is null. Any other name writes into the
	 * map, where the last write wins and a null value is not stored.
	 */
	public void putAttribute(String value, String attr)
	{
		ArrayList<String> target = null;
		if(attr.equals(StringDecoder.subSequence(-33, ""))) {
			if(values == null) {
				values = new ArrayList<String>();
			}
			target = values;
		}
		else if(attr.equals(StringDecoder.subSequence(663, ""))) {
			if(labels == null) {
				labels = new ArrayList<String>();
			}
			target = labels;
		}
		else if(attr.equals(StringDecoder.subSequence(5, ""))) {
			if(options == null) {
				options = new ArrayList<String>();
			}
			target = options;
		} 
		else {
			if(value != null && attr != null) {
				attributes.put(attr, value);
			}
			return;
		}
		target.add(value);
	}

}
