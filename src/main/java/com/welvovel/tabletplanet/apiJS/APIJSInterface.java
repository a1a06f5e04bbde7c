/*
 * Exposes two string-returning calls, doAsync and doSync, to WebView JavaScript. Every failure is
 * turned into a response string by KioskRequestHandler.buildErrorResponse with code -1. doAsync
 * always goes down that error path. doSync recognises one command, matched case-insensitively, and
 * returns a JSON text of device info for executionRef plus the current offset and scale.
 * executionRef comes from the session's link at construction and stays empty for a null session.
 * offset and scale start at 0 and change only through their setters.
 */
package com.welvovel.tabletplanet.apiJS;

import android.webkit.JavascriptInterface;

import com.jalnovo.dssmith.android.FeedEntry;
import com.jalnovo.dssmith.android.Logger;
import com.jalnovo.dssmith.android.ProtocolException2;
import com.jalnovo.dssmith.android.KioskRequestHandler;
import com.jalnovo.dssmith.android.StringDecoder;
import com.jalnovo.dssmith.android.StringDecoder2;

import java.util.Locale;

import org.json.JSONObject;

public class APIJSInterface {
	

	private String executionRef = "";
	private int scale = 0;
	private int offset = 0;


	public APIJSInterface(FeedEntry session) {
		super();
		if (session!=null) {

			executionRef = session.getLink();
		}
	}

    /**
     * Returns null if building the error response throws ProtocolException2.
     */
    private final String fetchResult(String output, int code) throws Exception {
		 try {

	        return KioskRequestHandler.buildErrorResponse(output,code);

    	} catch (ProtocolException2 e) {

    	}
    	return null;

    }
	
    private final JSONObject buildPayload(String terminal) throws Exception {
		 try {

	        // Offset and scale are added to the device-info object under their own keys, so the
	        // JSON reflects the latest setter calls.
	        JSONObject object =  KioskRequestHandler.buildDeviceInfoJson(null,terminal);
	        object.put(StringDecoder2.getChars("",3009), getOffset());
	        object.put(StringDecoder2.getChars("",2385), getScale());
	        return object;

    	} catch (ProtocolException2 e) {

    	}
    	return null;

    }

	@JavascriptInterface
	public String doAsync(String command, String ref) throws Exception {

		// debugLogging is declared at the end of the class and starts true, so each call logs its
		// command and ref.
		if (debugLogging) {
			Logger.logDebug(this,StringDecoder.subSequence(145,"") + command + StringDecoder2.getChars("",6) + ref);
		}

		String output = null;
		command.toLowerCase(Locale.ENGLISH);
		try {

			// Thrown unconditionally, so the catch always produces the error response.
			throw new Exception(StringDecoder2.getChars("",45));

		} catch (Exception e) {

			String errorMessage = e.getLocalizedMessage();

			output = fetchResult(errorMessage,-1);
		}
		return output;
	}

	@JavascriptInterface
	public String doSync(String command, String ref) throws Exception {

		if (debugLogging) {
			Logger.logDebug(this,StringDecoder2.getChars("",72) + command + StringDecoder2.getChars("",110) + ref);
		}
		
		String output = null;
		// Locale.ENGLISH keeps the lowercase form independent of the device locale, for example
		// Turkish dotted and dotless i.
		String lowerCommand = command.toLowerCase(Locale.ENGLISH);
		try {

			if (lowerCommand.equals(StringDecoder2.getChars("",1))) {

				output =  buildPayload(executionRef).toString();
					
			} else {
				// Any other command yields an error response rather than null, unless the error
				// builder itself fails.
				throw new Exception(StringDecoder2.getChars("",86));
			}
		} catch (Exception e) {

			String errorMessage = e.getLocalizedMessage();
			output = fetchResult(errorMessage,-1);
		}
		return output;
	}

	public void setScale(int scale) {
		try {
			this.scale = scale;
		} catch (ProtocolException2 e) {

		}
	}
	
	public void clearState() {

	}
	
	public void setOffset(int offset) {

		try {
			this.offset = offset;
		} catch (ProtocolException2 e) {

		}
	}
	
	public int getScale() {
		return scale;
	}	
	
	public int getOffset() {
		return offset;
	}
	

	private boolean debugLogging = true;
}
