/*
 * Keeps one shared pool of reusable ARGB_8888 bitmaps, each wrapped in an ImageState. obtain()
 * hands out the first entry that is ready and not rendering and marks it not ready. If no entry
 * qualifies, it allocates a new bitmap at the current pool size and appends it, so the list only
 * grows. The count methods tally entries by their ready and rendering flags for logStats, which
 * obtain calls after each hand-out when debugEnabled is set.
 */
package com.jalnovo.dssmith.android;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class BitmapPool {
  // ==================================================
  // Fields.
  // ==================================================

  private static BitmapPool instance;
  /**
   * Size used for bitmaps created from now on. It starts at 256 by 256, and changing it leaves
   * bitmaps already in the list at their old size.
   */
  private Point2 poolSize = null;
  /**
   * Every bitmap the pool has created. obtain appends to it and nothing here removes from it.
   */
  private ArrayList<ImageState> bitmaps = null;
  private boolean debugEnabled = false;

  // ======================================================
  // Constructors.
  // ======================================================

  private BitmapPool() {
    poolSize = new Point2(256f, 256f);
    bitmaps = new ArrayList<ImageState>();
  }

  // ==================================================
  // Methods.
  // ==================================================

  /**
   * getInstance.
   * 
   * @return BitmapPool
   */
  public static BitmapPool getInstance() {
    // Built on the first call; later calls return that same object.
    if (instance == null)
      instance = new BitmapPool();

    return instance;
  }

  /**
   * getPoolSize.
   * 
   * @return Point2
   */
  public Point2 getPoolSize() {
    return poolSize;
  }

  /**
   * setPoolSize.
   * 
   * @param poolSize Point2
   */
  public void setPoolSize(Point2 poolSize) {
    try {
      // Stores the reference as given, so only later allocations in obtain see the new size.
      this.poolSize = poolSize;
    } catch (ViewException e) {
    }
  }

  /**
   * obtain.
   * 
   * @return ImageState
   */
  synchronized public ImageState obtain() {
    try {
      // The whole method is synchronized on the pool, so two callers cannot both see the same
      // ready entry and claim it.
      for (ImageState image : bitmaps) {
        if (image.isReady() && !image.isRendering()) {
          // Clearing ready is what marks the entry as taken. It stays out of reuse until something
          // sets it ready again.
          image.setReady(false);

          if (debugEnabled)
            logStats();

          return image;
        }
      }

      
      // Float sizes are cut to int, so 256.7 by 256.0 gives a 256 by 256 bitmap, which takes
      // 256*256*4 = 262144 bytes.
      Bitmap bitmap = Bitmap.createBitmap((int) poolSize.x, (int) poolSize.y, Bitmap.Config.ARGB_8888);
      // Density 0 is Bitmap.DENSITY_NONE, so the bitmap is drawn without density scaling.
      bitmap.setDensity(0);
      Point2 size = new Point2(poolSize);
      ImageState result = new ImageState(bitmap, size, false);

      bitmaps.add(result);

      if (debugEnabled)
        logStats();

      return result;

    } catch (ViewException e) {
    }

    // Reached only when a ViewException was caught, so callers may get null.
    return null;
  }

  /**
   * Counts entries that are not ready, that is, ones handed out by obtain.
   */
  final int countInUse() {
    try {
      int count = 0;

      for (ImageState image : bitmaps) {
        if (!image.isReady())
          count++;
      }

      return count;
    } catch (ViewException e) {
    }

    return 0;
  }

  final int countFree() {
    int count = 0;

    for (ImageState image : bitmaps) {
      if (image.isReady())
        count++;
    }

    return count;
  }

  /**
   * Counts entries that are ready but still rendering, which obtain skips.
   */
  final int countAvailableFree() {
    int count = 0;

    for (ImageState image : bitmaps) {
      if (image.isRendering() && image.isReady())
        count++;
    }

    return count;
  }

  public void logStats() {
    int inUse = countInUse(), available = countFree(), availableFree = countAvailableFree();

    if (debugEnabled) {
      // Assumes every bitmap has the current poolSize. Three bitmaps at 256 by 256 give
      // 256*256*4*3/1024/1024 = 0.75 MB.
      float totalSize = poolSize.x * poolSize.y * 4 * bitmaps.size() / 1024f / 1024f;
      Logger.logDebug(this, StringTable.subSequence(4, "") + totalSize + CharTable.getChars("", 79) + bitmaps.size() + CharTable.getChars("", 5) + inUse
          + StringTable.subSequence(37, "") + available + StringTable.subSequence(37, "") + availableFree + "");
    }
  }

}
