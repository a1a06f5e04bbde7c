/*
 * Builds a single text line describing the device and session for the app. describe() joins
 * several private getters, the caller's agent string and a flag mask, with separators produced by
 * StringDecoder and StringDecoder2. Three getters read AppConfig, and two read android.os.Build.
 * Each getter catches DeviceInfoException and returns null (computeFlags returns 0) instead of
 * throwing.
 */
package com.jalnovo.dssmith.android;

import android.os.Build;

public class DeviceInfo {
	/**
	 * Set only by the constructor; describe() inserts it as given, so a null agent appears as the
	 * text "null".
	 */
	String userAgent = null;
	/**
	 * Zero, so OR-ing it in adds no bit; the other four flags are distinct single bits.
	 */
	private static int baseFlags = 0;
	private static int flagRead = 1;
	private static int flagWrite = 2;
	private static int flagExec = 4;
	private static int flagDelete = 8;
	
	public DeviceInfo(String agent) {
		userAgent = agent;
	}
	//---------------------------------------------------------------------------------------------
	/**
	 * Returns the session token from the app configuration.
	 * 
	 * */
	private final String getSessionToken() {
		try {
					// A null here, from the catch or from AppConfig, prints as "null" in
					// describe() through string concatenation.
					return AppConfig.getInstance().getSessionToken();
			} catch(DeviceInfoException e) {
				return null;
			}
		}
	//---------------------------------------------------------------------------------------------
		/**
		 * Returns all flags combined.
		 * 
		 * */
		private final int computeFlags() {
			try {
					// Always 0|1|4|2|8 = 15, since none of these statics is assigned anywhere else
					// in this class.
					return baseFlags | flagRead | flagExec | flagWrite | flagDelete;
			} catch(DeviceInfoException e) {
				return 0;
			}
	}
	//---------------------------------------------------------------------------------------------
	/**
	 * Returns device model from the app configuration.
	 * 
	 * */
	private final String getDeviceModel() {
		try {
				return AppConfig.getInstance().deviceModel;
		} catch(DeviceInfoException e) {
			return null;
		}
	}
	//---------------------------------------------------------------------------------------------
	/**
	 * Returns name of OEM and device.
	 * 
	 * */
	private final String getBrandAndDevice() {
		try {
				// Brand and device are joined with no separator, so the two values cannot be split
				// apart again.
				return Build.BRAND + "" + Build.DEVICE;
		} catch(DeviceInfoException e) {
			return null;
		}
	}
	//---------------------------------------------------------------------------------------------
	/**
	 * Returns account ID from the app configuration.
	 * 
	 * */
	private final String getAccountId() {
		try {
				return AppConfig.getInstance().getAccountId();
		} catch(DeviceInfoException e) {
			return null;
		}
	}
	//---------------------------------------------------------------------------------------------
	/**
	 * Returns device OS version.
	 * 
	 * */
	private final String getOsVersion() {
		try {
				// Release and SDK level are joined with no separator; for example, release "13"
				// with SDK 33 yields "1333".
				return Build.VERSION.RELEASE + "" + Build.VERSION.SDK_INT;
		} catch(DeviceInfoException e) {
				return null;
		}
	}
	//---------------------------------------------------------------------------------------------
	/**
	 * Returns device info as a single string.
	 * 
	 * */
	public String describe() {
		try {
				// The order of the parts is fixed by this expression, so anyone parsing the result
				// relies on the position of each getter.
				return StringDecoder.subSequence(6, "") + getAccountId() + StringDecoder2.getChars("", -18) + getDeviceModel() + StringDecoder2.getChars("", 4) + getBrandAndDevice() + StringDecoder.subSequence(63, "") + getOsVersion()
					+ StringDecoder.subSequence(715, "") + userAgent + StringDecoder.subSequence(13, "") + getSessionToken()
					+ StringDecoder2.getChars("", 209) + computeFlags() + StringDecoder.subSequence(385, "");
		} catch(DeviceInfoException e) {
				return null;
		}
	}
}
