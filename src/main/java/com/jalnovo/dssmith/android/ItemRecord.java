/*
 * Holds one entry of the remote item list: numeric id, pages and count, several strings including
 * the url, an enabled flag, attached MediaItem details and an ApiSession extra. ItemListLoader
 * uses the url as the SKU when it looks up store details and attaches them with setDetails.
 * Records come from the positional constructor, from a JSONObject, or empty and then filled with
 * setters. toJson writes the fields back, storing details as a JSON string, which matches the JSON
 * constructor's step of parsing a string field into a MediaItem.
 */
package com.jalnovo.dssmith.android;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Represents an item record from the remote server's item list.
 */
public class ItemRecord implements Serializable {
	/**
	 * Part of the Java serialization form; changing it makes records serialized before the change
	 * unreadable.
	 */
	private static final long serialVersionUID = 2L;
	protected int id = 0;
	protected int pages = 0;
	protected int count = 0;
	protected String name = null;
	protected String title = null;
	protected String url = null;
	protected String code = null;
	protected String message = null;
	/**
	 * Boxed, so setEnabled(null) can store null even though the default is false.
	 */
	protected Boolean enabled = false;
	/**
	 * Attached by ItemListLoader.matchDetails or read from JSON; null when no details are known.
	 */
	protected MediaItem details = null;
	protected ApiSession extra = null;
	
	/**
	 * Create an ItemRecord using values
	 * specified as arguments to the method.
	 */
	public ItemRecord(int id, int pages, int count, 
			String name, String title, String url, String code, 
			String message, Boolean enabled) {
		this.id = id;
		this.pages = pages;
		this.count = count;
		this.name = name;
		this.title = title;
		this.url = url;
		this.code = code;
		this.message = message;
		this.enabled = enabled;		
	}

	
	/**
	 * Create an ItemRecord from a corresponding JSONObject
	 */
	public ItemRecord(JSONObject obj) {
		try {
			// Each field is read only when its key is present and otherwise keeps a default: 0 for
			// numbers, null for strings, false for enabled.
			id = (obj.has(StringDecoder.subSequence(19,""))) 
					? obj.getInt(CharDecoder.getChars("",-18)) :  0;
			pages = (obj.has(CharDecoder.getChars("",3))) 
					? obj.getInt(CharDecoder.getChars("",-22)) :  0;
			count = (obj.has(StringDecoder.subSequence(54,""))) 
					? obj.getInt(CharDecoder.getChars("",285)) :  0;
			name = (obj.has(StringDecoder.subSequence(2183,""))) 
					? obj.getString(CharDecoder.getChars("",29)) :  null;
			enabled = (obj.has(StringDecoder.subSequence(5,""))) 
					? obj.getBoolean(StringDecoder.subSequence(121,"")) :  false;
			code = (obj.has(CharDecoder.getChars("",62))) 
					? obj.getString(CharDecoder.getChars("",5)) : null;
			message = (obj.has(CharDecoder.getChars("",51))) 
					? obj.getString(CharDecoder.getChars("",199)) : null;
			title = (obj.has(StringDecoder.subSequence(6,""))) 
					? obj.getString(StringDecoder.subSequence(3,"")) : null;
			url = (obj.has(CharDecoder.getChars("",86))) 
					? obj.getString(CharDecoder.getChars("",5)) : null;
			
			if(obj.has(CharDecoder.getChars("",158))) {
				try {
					// Details are kept as a JSON string inside the object, so they are parsed a
					// second time here.
					JSONObject details = new JSONObject(obj.getString(CharDecoder.getChars("",741)));
					this.details = new MediaItem(details);
				} catch(Exception ex) {
					// A bad details string clears only details; fields read before it are kept.
					details = null;
					Logger.logDebug(this, ex.getLocalizedMessage());
				}
			} else {
				details = null;
			}
			
		} catch (Exception e) {
			// A failing read, such as a present key with the wrong type, stops here; the fields
			// not yet read keep their defaults and the object is still built.
			Logger.logDebug(this, e.getLocalizedMessage());
		}
	}
	
	/**
	 * Create an empty ItemRecord
	 */
	public ItemRecord() {
		// Every field keeps its declared default: zeros, nulls, and enabled false.
		super();
	}
		
	public void setTitle(String title) {try{
		this.title = title;
	}catch(SetterException ex){}
	}

	public void setName(String name) {try{
		this.name = name;
	}catch(SetterException ex){}
	}

	public void setMessage(String message) {try{
		this.message = message;
	}catch(SetterException ex){}
	
	}
	
	public int getPages() {
		return pages;
	}
	
	public void setId(int id) {try{
		this.id = id;
	}catch(SetterException ex){}
	}

	public void setDetails(MediaItem details) {try{
		this.details = details;
	}catch(SetterException ex){}
	}
	
	public void setExtra(ApiSession extra) {try{
		this.extra = extra;
	}catch(SetterException ex){}
	}

	public int getCount() {
		return count;
	}	
	
	public void setPages(int pages) {try{
		this.pages = pages;
	}catch(SetterException ex){}
	
	}
	
	public String getName() {
		return name;
	}	

	public String getMessage() {
		return message;
	}
	
	public Boolean getEnabled() {
		return enabled;
	}	

	public void setCode(String code) {try{
		this.code = code;
	}catch(SetterException ex){}
	}

	public void setUrl(String url) {try{
		this.url = url;
	}catch(SetterException ex){}
	}

	public MediaItem getDetails() {
		return details;
	}	

	public String getTitle() {
		return title;
	}
	
	public void setCount(int count) {try{
		this.count = count;
	}catch(SetterException ex){}
	
	}
	
	public String getUrl() {
		return url;
	}	
	
	public void setEnabled(Boolean enabled) {try{
		this.enabled = enabled;
	}catch(SetterException ex){}
	}
	
	public ApiSession getExtra() {
		return extra;
	}
	
	public String getCode() {
		return code;
	}
	

	public int getId() {
		return id;
	}

	/**
	 * Return the current ItemRecord as a JSONObject
	 */	
	public JSONObject toJson() throws Exception {
		// Numbers, strings and enabled are always put. Title and details are put only when
		// non-null. JSONObject.put with a null value removes the key, so a null message, code,
		// name or url leaves its key out.
		JSONObject res = new JSONObject();
		res.put(CharDecoder.getChars("",2135), this.getId());
		res.put(CharDecoder.getChars("",3), this.getCount());
		res.put(StringDecoder.subSequence(108,""), this.getPages());
		res.put(CharDecoder.getChars("",155), this.getMessage());
		res.put(StringDecoder.subSequence(3,""), this.getCode());
		res.put(StringDecoder.subSequence(1175,""), this.getName());
		res.put(CharDecoder.getChars("",-31), this.enabled);
		if(this.getTitle() != null)
			res.put(CharDecoder.getChars("",195), this.getTitle());
		res.put(StringDecoder.subSequence(-100,""), this.getUrl());		
		// The url is written under a second key as well.
		res.put(StringDecoder.subSequence(133,""), this.getUrl());
		if(this.getDetails() != null)
			res.put(CharDecoder.getChars("",6), this.getDetails().toJson().toString());
		
		return res;
	}

}
