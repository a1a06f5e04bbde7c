package com.jalnovo.dssmith.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.welvovel.tabletplanet.nativecore.TabletPlanetVectorRenderEngine;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/*
Task for rendering and delivering bitmaps to Tileview
 */
public class DocumentRenderTask extends AsyncTask<String, Integer, Bitmap> {
	private final WeakReference<TileView> viewRef;
	private int sampleSize = 0;
	private boolean logEnabled = false;
	private boolean useVectorRender = false;
	
	public DocumentRenderTask(TileView view) {
		viewRef = new WeakReference<TileView>(view);
	}
	
	 protected Bitmap doInBackground(String... params) {
			try {
				return decodeBitmap(params);
			} catch(ConnectionException e) {
				return null;
			}
		
	}
	 /**
	  * Renders the vector file at the given path to a Bitmap for display via UI thread.
	  * Either renders to an image file and reads it back, or renders directly.
	  * return Bitmap  rendered image, or null
	  */
	 protected Bitmap decodeBitmap(String... params) {
		 
		 if(params.length == 0) return null;
		 // only a single path is handled
		 if(params.length > 1) return null;
		 
		 Bitmap bitmap = null;
		 try {
			 TileView view = viewRef.get();
			 if(view != null) {
			    int nodeWidth = (int) view.getNode().getStyle().width;
			    int nodeHeight = (int) view.getNode().getStyle().height;
			  
			    if(isCancelled()) return null;
			    String path = params[0];
				if(new File(path).exists()) {
					  // vector render to bitmap file, then read from bitmap file
					if(useVectorRender) {
						BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
						bitmapOptions.inPurgeable = true;
						bitmapOptions.inInputShareable = true;
						bitmapOptions.inTempStorage = new byte[32768];
						bitmapOptions.inDither = false;
						bitmapOptions.inScaled = false;
						  
						float zoom = 1.5f;

							int relativeX = 0;
							int relativeY = 0;
							
							// render to the image file only if it does not exist yet
							String cachePath = path.replaceAll(StringDecoder2.getChars("", 39), StringDecoder.subSequence(495, ""));
			  				File imageFile = new File(cachePath);
			  				if(!imageFile.exists()) {
			  					relativeX *= zoom;
			  					relativeY *= zoom;
			  					nodeWidth *= zoom;
			  					nodeHeight *= zoom;
			  					TabletPlanetVectorRenderEngine.renderToDisk(path, cachePath, relativeX,  relativeY, nodeWidth, nodeHeight, zoom);
			  					imageFile = new File(cachePath);
			  				}
							// check for bitmap file
			  				if(isCancelled()) return null;
			  				if(imageFile.exists()) {
			  					FileInputStream stream;
			  					try {
			  						stream = new FileInputStream(imageFile);
			  					} catch(Exception e) {
			  						return null;
			  					}
			  				        try {
			  				        	FileDescriptor fd = stream.getFD();
				  							return BitmapFactory.decodeFileDescriptor(fd, null, bitmapOptions);
			  				        	} catch (IOException e) {
				  							return null;
			  				        	} finally {
			  				        			try {
			  				        				stream.close();
			  				        			} catch (IOException e) {
			  				        				e.printStackTrace();
			  				        			}
			  				        	}
			  				  }
			  					return null;

					} else {
						// direct render
						float zoom = 0.65f;
						 int canvasW = (int) (nodeWidth * zoom);
						  int canvasH = (int) (nodeHeight * zoom);
						  bitmap = Bitmap.createBitmap(canvasW,  canvasH, Bitmap.Config.ARGB_8888);
						  bitmap.setDensity(0);
						  // Render the image directly
							int startX = 0;
			  				int startY = 0;
							int offsetX = (int)(startX*zoom);
							int offsetY = (int)(startY*zoom);
							TabletPlanetVectorRenderEngine.render(path, bitmap, offsetX, offsetY, canvasW, canvasH, zoom);
			  				    
							// log result
							if(view.getNode().getLabel(0) != null) {
							if(logEnabled) {
								Logger.logDebug(this, StringDecoder2.getChars("", 2773) + view.getNode().getLabel(0) + StringDecoder2.getChars("", 6) +  offsetX +  "" + offsetY +  StringDecoder2.getChars("", 7) + canvasW + "" + canvasH +  StringDecoder2.getChars("", 31) + zoom);
							}
						}
					}
				}
			 }
		 } catch(Exception e) {
			 if(logEnabled) {
				Logger.logDebug(this, StringDecoder2.getChars("", 195) + e.getLocalizedMessage());
			 }
			 return null;
		 }
		  
		  
		return bitmap;

	}
	 /**
	  * Stores the sample size value.
	  */
	 public void setSampleSize(int sampleSize) {
		try {
				this.sampleSize = sampleSize;
		 } catch(ConnectionException e) {
			 
		 }
	}
	public int getSampleSize() {
		return sampleSize;
	}
	protected void onCancelled() {
		if(logEnabled) {
			Logger.logDebug(this, StringDecoder2.getChars("", 43));
		}
	}
	 
		 protected void onPostExecute(Bitmap result)  {
			try {
				 deliverBitmap(result);
			 } catch(ConnectionException e) {
				 
			 }
		}
	 /**
	  * Hands the bitmap to the view, if it is still there
	  */
	 protected void deliverBitmap(Bitmap bitmap) {
			 TileView view = viewRef.get();
			if(view != null) {
				view.setBitmap(bitmap);
			}
	}
	
	

}
