package com.jalnovo.dssmith.android;

import android.graphics.Bitmap;

/**
 * This class holds a Bitmap object and the flags used to keep track of the state of the object.
 * 
 * @see Bitmap
 *
 */
public class ImageState {
  
  private Bitmap bitmap = null;
  private Point2 source = null;
  
  private boolean ready = true;
  private boolean recycled = false;
  private boolean failed = false;

  /**
   * Constructor used to initialize the state of this object.
   * 
   * @param bitmap represents the Bitmap object held by this object
   * @param source represents the Point2 object associated with the Bitmap
   * @param ready represents the ready flag for this object
   * 
   */
  public ImageState(Bitmap bitmap, Point2 source, boolean ready) {

    this.bitmap = bitmap;
    this.source = source;
    this.ready = ready;
    
  }
  
  /**
   * Sets the recycled flag.
   * 
   * @param recycled value to set for this object
   * 
   */
  public void setRecycled(boolean recycled) {
	  
    try {
    	this.recycled = recycled;
    } catch (StateError le) {
    }
    
  }
  
  /**
   * Returns the recycled flag.
   * 
   * @return recycled value for this object
   * 
   */
  public boolean isRecycled() {
    return recycled;
  }
  
  /**
   * Method to wait for a concurrent operation to complete before you set the ready flag.
   * Setting the flag to true also clears the failed flag.
   * 
   * @param ready value to set
   * 
   */
  public synchronized void setReady(boolean ready) {
    
    this.ready = ready;
    if (this.ready)
      failed = false;
    
  }
  
  /**
   * Returns the source object.
   * 
   * @return source object
   * 
   */
  public Point2 getSource() {
    return source;
  }
  
  /**
   * Method to wait for a concurrent operation to complete before returning the ready flag value.
   * 
   * @return ready flag for this object
   * 
   */
  public synchronized boolean isReady() {
    return ready;
  }
  
  /**
   * Sets the source object.
   * 
   * @param source source object
   * 
   */
  public void setSource(Point2 source) {
	  
    try {
    	this.source = source;
    } catch( StateError le ) {
    }
    
  }
  
  /**
   * Sets the failed flag.
   * 
   * @param failed is the value for this object
   * 
   */
  public void setFailed(boolean failed) {
	  
    try {
    	this.failed = failed;
    } catch( StateError le ) {
    }
    
  }
  
  /**
   * Returns the failed flag.
   * 
   * @return value of this object
   * 
   */
  public boolean isFailed() {
    return failed;
  }

  /**
   * Sets the Bitmap object.
   * 
   * @param bitmap Bitmap object to set
   * 
   */
  public void setBitmap(Bitmap bitmap) {
	  
    try {
    	this.bitmap = bitmap;
    } catch( StateError le ) {
    }
    
  }
  
  /**
   * Returns the Bitmap object.
   * 
   * @return value of this object
   * 
   */
  public Bitmap getBitmap() {
    return bitmap;
  }
  
}
