/*
 * Holds eight optional text fields of a media entry, read from a JSONObject and written back to
 * one. The constructor sets a field only when its key is present, so absent keys leave null.
 * toJson emits only the non-null fields among title through thumbnail. value is read in but not
 * written out, and has no setter. The setters are plain assignments.
 */
package com.jalnovo.dssmith.android;

import org.json.JSONObject;

public class MediaItem {

	protected String title = null;
	protected String subtitle = null;
	protected String author = null;
	protected String summary = null;
	protected String date = null;
	protected String category = null;
	protected String thumbnail = null;
	protected String value = null;

	
	/**
	 * A null input throws inside the try and is logged, leaving every field null.
	 */
	public MediaItem(JSONObject input) {
		// Parsing stops at the first exception. Fields read before it keep their values and later
		// ones stay null.
		try {
			
			if (input.has(StringDecoder2.getChars("",20))) title = input.getString(StringDecoder.subSequence(39,""));
			if (input.has(StringDecoder.subSequence(169,""))) subtitle = input.getString(StringDecoder2.getChars("",1155));
			if (input.has(StringDecoder2.getChars("",361))) author = input.getString(StringDecoder2.getChars("",36));
			if (input.has(StringDecoder.subSequence(-85,""))) summary = input.getString(StringDecoder.subSequence(116,""));
			if (input.has(StringDecoder.subSequence(4,""))) date = input.getString(StringDecoder2.getChars("",54));
			if (input.has(StringDecoder2.getChars("",1269))) category = input.getString(StringDecoder.subSequence(82,""));
			if (input.has(StringDecoder2.getChars("",23))) thumbnail = input.getString(StringDecoder2.getChars("",31));
			// The same key expression is used for the presence test and the read.
			if (input.has(StringDecoder.subSequence(7,""))) value = input.getString(StringDecoder.subSequence(7,""));
		} catch (Exception e) {
			Logger.logDebug(this, StringDecoder.subSequence(-56,"") + e.getLocalizedMessage());
		}
	}

	// the SKU's price
	public String getValue() {
		return value;
	}

	public String getTitle() {
		return title;
	}

	public void setSubtitle(String value) {
		try {
			subtitle = value;
		} catch (ValueException e) {
		}
	}

	public String getAuthor() {
		return author;
	}

	public void setCategory(String value) {
		try {
			category = value;
		} catch (ValueException e) {
		}
	}

	public String getDate() {
		return date;
	}


	public void setAuthor(String value) {
		try {
			author = value;
		} catch (ValueException e) {
		}
	}

	public void setThumbnail(String value) {
		try {
			thumbnail = value;
		} catch (ValueException e) {
		}
	}

	public void setTitle(String value) {
		try {
			title = value;
		} catch (ValueException e) {
		}
	}

	public void setDate(String value) {
		try {
			date = value;
		} catch (ValueException e) {
		}
	}

	public void setSummary(String value) {
		try {
			summary = value;
		} catch (ValueException e) {
		}
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getSummary() {
		return summary;
	}

	public String getCategory() {
		return category;
	}


	/**
	 * Any exception from put propagates to the caller. An item whose fields are all null gives an
	 * empty object.
	 */
	public JSONObject toJson() throws Exception {
		JSONObject result = new JSONObject();
		if (getTitle()!=null) result.put(StringDecoder.subSequence(35,""),getTitle());
		if (getSubtitle()!=null) result.put(StringDecoder2.getChars("",-47),getSubtitle());
		if (getAuthor()!=null) result.put(StringDecoder2.getChars("",1715),getAuthor());
		if (getSummary()!=null) result.put(StringDecoder.subSequence(31,""),getSummary());
		if (getDate()!=null) result.put(StringDecoder.subSequence(166,""),getDate());
		if (getCategory()!=null) result.put(StringDecoder2.getChars("",1989),getCategory());
		if (getThumbnail()!=null) result.put(StringDecoder.subSequence(34,""),getThumbnail());

		return result;
	}

}
