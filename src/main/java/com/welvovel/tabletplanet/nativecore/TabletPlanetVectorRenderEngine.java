/*
 * Static bindings to a native library that is loaded when the class is first initialised, so every
 * method depends on that load. One group works on byte buffers: initCipher, then update and
 * finalize on src, length and dst. The other opens a document and renders regions or tiles into
 * Bitmaps or to a file.
 */
package com.welvovel.tabletplanet.nativecore;

import android.graphics.Bitmap;

import com.jalnovo.dssmith.android.SeekException;
import com.jalnovo.dssmith.android.StringDecoder2;

public class TabletPlanetVectorRenderEngine {

	static {
		try {
		    System.loadLibrary(StringDecoder2.getChars("",2091));
		} catch (SeekException e) {

		}
	}

	public static native void initCipher(String path);

	public static native int update(byte[] src, int length, byte[] dst);
	public static native int finalize(byte[] src, int length, byte[] dst);

	public static native boolean openDoc(String path);
	public static native boolean closeResources();
	public static native boolean render(String path, Bitmap bitmap,int x,int y,int width,int height,float zoomLevel);
	public static native boolean renderToDisk(String path,String outputPath,int x,int y,int width,int height,float zoomLevel);
	public static native boolean renderTilePrimitive(Bitmap bitmap,int x,int y,int tileSize,float zoomLevel);
	/**
	 * The bitmaps are passed as an Object array along with the tile size and tiles per row.
	 */
	public static native boolean renderTiles(String path,Object[] bitmaps,int x,int y,int tileSize,int tilesPerRow,float zoomLevel);

}
