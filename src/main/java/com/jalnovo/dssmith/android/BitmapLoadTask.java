/*
 * Decodes one image file into a Bitmap on the AsyncTask background thread and hands it to a
 * callback on the UI thread. The callback is held weakly, so the task does not keep it alive. If
 * it has been collected, decoding stops at the start and delivery is skipped at the end. Any
 * failure gives a null bitmap, and that null is still delivered to a live callback.
 */
package com.jalnovo.dssmith.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Decodes a bitmap from a file and delivers it to the callback.
 */
public class BitmapLoadTask extends AsyncTask<String, Integer, Bitmap> {

	/**
	 * Gates the debug line in onCancelled; it starts false.
	 */
	private boolean logOnCancel = false;
	
	private final WeakReference<BitmapCallback> targetRef;
	
	/**
	 * Construct the task object with a reference to the bitmap callback
	 */
	public BitmapLoadTask(BitmapCallback target) {
		this.targetRef = new WeakReference<BitmapCallback>(target);
	}

	@Override
	protected Bitmap doInBackground(String... params) {try{return decodeBitmap(params);}catch(ArchiveException2 ex){return null;}}

	protected Bitmap decodeBitmap(String... params) {
		Bitmap result = null;
		BitmapCallback target = null;

		// Exactly one file path is accepted; zero or several arguments give null.
		if(params.length == 0 || params.length > 1) {
			return null;
		}
			
		try {
			if(( target = targetRef.get()) == null) {
				return null;
			}
			
			final BitmapFactory.Options options = new BitmapFactory.Options();
			
			// Purgeable, input-shareable pixels let the decoded bitmap be reclaimed under memory
			// pressure.
			options.inPurgeable = true;
			options.inInputShareable = true;			
			// 32 * 1024 = 32768 bytes of scratch space for the decoder.
			options.inTempStorage = new byte[32 * 1024];
			
			// No dithering and no density scaling, so the bitmap keeps the file's own pixel size.
			options.inDither = false;
			options.inScaled = false;

			// Cancellation is checked once, before the file is opened; after this the decode runs
			// to the end.
			if(isCancelled()) {
				return null;
			}
			
			final String filePath = params[0];
			final File imgFile = new File(filePath);
			
			// A missing file leaves result null.
			if (imgFile.exists()) {
			    FileInputStream is = new FileInputStream(imgFile);

			    // Decode image from file
			    try {
			    	// Decodes through the open stream's file descriptor; finally closes the stream
			    	// whether or not decoding succeeds.
			    	result = BitmapFactory.decodeFileDescriptor(is.getFD(), null, options);	
			    } catch (IOException e) {
			    	return null;
			    } finally {
				    if (is != null) {
				        try {
				            is.close();
				        } catch (IOException e) {
				        	e.printStackTrace();
				        }
				    }		    	
			    }
			}
		} catch(Exception ex) {
			// Any other failure, such as a file that exists but cannot be opened, ends as null.
			result = null;
		}

		return result;
	}
	
	@Override
	protected void onCancelled() {
		if(logOnCancel) {
			Logger.logDebug(this, StringDecoder.subSequence(70,""));
		}
	}

	@Override
	protected void onPostExecute(Bitmap result) {try{
		deliverBitmap(result);
	}catch(ArchiveException2 ex){}}
	
	/**
	 * Delivers the requested result
	 */
	protected void deliverBitmap(Bitmap result) {
		// Read again at delivery because the callback may have been collected while decoding ran.
		BitmapCallback target = targetRef.get();
		
		if(target != null) {
			target.onBitmapLoaded(result);
		}
	}		

}
