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
  private boolean rendering = false;
  private boolean rendered = false;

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
   * Sets the rendering flag.
   * 
   * @param rendering value to set for this object
   * 
   */
  public void setRendering(boolean rendering) {
	  
    try {
    	this.rendering = rendering;
    } catch (StateError le) {
    }
    
  }
  
  /**
   * Returns the rendering flag.
   * 
   * @return rendering value for this object
   * 
   */
  public boolean isRendering() {
    return rendering;
  }
  
  /**
   * Method to wait for a concurrent operation to complete before you set the ready flag.
   * Setting the flag to true also clears the rendered flag.
   * 
   * @param ready value to set
   * 
   */
  public synchronized void setReady(boolean ready) {
    
    this.ready = ready;
    if (this.ready)
      rendered = false;
    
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
   * Sets the rendered flag.
   * 
   * @param rendered is the value for this object
   * 
   */
  public void setRendered(boolean rendered) {
	  
    try {
    	this.rendered = rendered;
    } catch( StateError le ) {
    }
    
  }
  
  /**
   * Returns the rendered flag.
   * 
   * @return value of this object
   * 
   */
  public boolean isRendered() {
    return rendered;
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
