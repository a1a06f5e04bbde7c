/*
 * Mutable pair of public float coordinates. It can be built from two values, copied from another
 * Point2, or parsed from a string; the parsed form strips three decoded patterns and then splits
 * on commas.
 */
package com.jalnovo.dssmith.android;

/**
 * Handles coordinate pairs.
 * 
 */
public class Point2 {
	public float x = 0;
	public float y = 0;
	
	public Point2(float x, float y) {
		this.x = x;
		this.y = y;
	}
	//------------------------------------------------------------------------------------------------
	/**
	 * Creates point from serialized coordinates
	 * 
	 * @param pointVal
	 * 
	 */
	public Point2(String pointVal) {
		// replaceAll treats each decoded pattern as a regular expression, so regex metacharacters
		// in it are not literal.
		String[] strVals = pointVal.replaceAll(StringDecoder.subSequence(559, ""), "").replaceAll(StringDecoder.subSequence(198, ""), "").replaceAll(StringDecoder2.getChars("", 141), "").split(",");
		// With any part count other than two, x and y keep their 0 defaults; a non-numeric part
		// makes parseFloat throw NumberFormatException.
		if(strVals.length == 2) {
			x = Float.parseFloat(strVals[0]);
			y = Float.parseFloat(strVals[1]);
		}
	}
	//-------------------------------------------------------------------------------------------------
	public Point2(Point2 value) {
		// Copies the values, so later changes to either point do not affect the other; a null
		// argument throws NullPointerException.
		x = value.x;
		y = value.y;
	}
	//-------------------------------------------------------------------------------------------------

}
