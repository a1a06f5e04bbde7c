/*
 * Background task that renders one document file into a sequence of tile bitmaps placed in
 * row-major order. Callers set the tile iterator, origin X, start Y, zoom and tiles per row, then
 * call execute with exactly one path. The worker thread reads those fields, so they must be set
 * first. The render engine draws the tiles through an opened document, one batched call, or one
 * call per tile, and each ImageState is flagged as rendering and then rendered. On the UI thread,
 * a non-null result makes the weakly held TileView mark itself loaded.
 */
package com.jalnovo.dssmith.android;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.welvovel.tabletplanet.nativecore.TabletPlanetVectorRenderEngine;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Renders the tiles of a document into their bitmaps in the background.
 */
public class TileRenderTask extends AsyncTask<String, String, String> {
    /**
     * Held weakly so a running task does not keep the view alive; each callback checks for null.
     */
    private final WeakReference<TileView> rendererRef;
    private Iterator<ImageState> tileIterator;
    private int rowStart;
    private int rowCount;
    private int tilesPerRow;
    private float zoom;
    private int originX;
    private int startY;
    private int width;
    private int height;
    private boolean logOnCancel;
    private boolean batchRender;
    private boolean useNativeDoc;

    public TileRenderTask(TileView renderer) {
        this.tileIterator = null;
        this.rowStart = 0;
        this.rowCount = 0;
        this.tilesPerRow = 0;
        this.zoom = 0.0f;
        this.originX = 0;
        this.startY = 0;
        this.width = 0;
        this.height = 0;
        this.batchRender = false;
        // With these defaults, renderInBackground takes the opened-document path.
        this.useNativeDoc = true;
        this.logOnCancel = false;
        this.rendererRef = new WeakReference<>(renderer);
    }

    public int getTilesPerRow() {
        return this.tilesPerRow;
    }

    public void setHeight(int value) {
        try {
            this.height = value;
        } catch (FileScanException e) {
        }

    }

    public int getRowCount() {
        return this.rowCount;
    }

    /**
     * Must be set before execute. Tiles are consumed from it in order, so that order fixes each
     * tile's grid position.
     */
    public void setTileIterator(Iterator<ImageState> iterator) {
        try {
            this.tileIterator = iterator;
        } catch (FileScanException e) {
        }

    }

    /**
     * Runs on the worker thread, and its result string is passed to onPostExecute.
     */
    protected String doInBackground(String... paths) {
        try {
            return this.renderInBackground(paths);
        } catch (FileScanException e) {
            return null;
        }
    }

    public int getStartY() {
        return this.startY;
    }

    protected void onProgressUpdate(String... values) {
        try {
            this.notifyProgress(values);
        } catch (FileScanException e) {
        }

    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Runs on the UI thread through onProgressUpdate and asks the view to redraw, unless the view
     * has been collected.
     */
    protected void notifyProgress(String... values) {
        TileView renderer = this.rendererRef.get();
        if (renderer != null) {
            renderer.redraw();
        }

    }

    public void setRowCount(int value) {
        try {
            this.rowCount = value;
        } catch (FileScanException e) {
        }

    }

    public void setZoom(float value) {
        try {
            this.zoom = value;
        } catch (FileScanException e) {
        }

    }

    public void setStartY(int value) {
        try {
            this.startY = value;
        } catch (FileScanException e) {
        }

    }

    public float getZoom() {
        return this.zoom;
    }

    protected void onCancelled() {
        if (this.logOnCancel) {
            Logger.logDebug(this, CharDecoder.getChars("", 23));
        }
    }

    protected void onPostExecute(String result) {
        try {
            this.notifyResult(result);
        } catch (FileScanException e) {
        }

    }

    public int getWidth() {
        return this.width;
    }

    /**
     * A null result leaves the view untouched. Null comes from cancellation, an exception, a
     * missing view or a wrong argument count.
     */
    protected void notifyResult(String result) {
        TileView renderer = this.rendererRef.get();
        if (renderer != null && result != null) {
            renderer.markLoaded();
        }

    }

    public void setTilesPerRow(int value) {
        try {
            this.tilesPerRow = value;
        } catch (FileScanException e) {
        }

    }

    protected String renderInBackground(String... paths) {
        // Accepts exactly one path; zero paths or several return null without touching any tile.
        if (paths.length != 0 && paths.length <= 1) {
            boolean docOpen = false;
            try {
                TileView renderer = this.rendererRef.get();
                if (renderer == null) {
                    return null;
                }

                String path = paths[0];
                File file = new File(path);
                // A missing file returns the result of the same call used on success, so the view
                // still marks itself loaded.
                if (!file.exists()) {
                    return CharDecoder.getChars("", 182);
                }

                int column = 0;
                int nativeColumn = 0;
                int x = this.originX;
                int y = this.startY;
                // Tile edge length in pixels, taken from the bitmap pool's width; every tile is
                // size by size.
                int size = (int)BitmapPool.getInstance().getPoolSize().x;
                if (this.useNativeDoc) {
                    // If the document cannot be opened, the task returns null before any tile is
                    // touched.
                    if (!TabletPlanetVectorRenderEngine.openDoc(path)) {
                        return null;
                    }
                    // Set only after a successful open, so the catch block closes resources only
                    // when a document is open.
                    docOpen = true;

                    while(true) {
                        if (!this.tileIterator.hasNext()) {
                            TabletPlanetVectorRenderEngine.closeResources();
                            break;
                        }

                        // Checked before each tile, so a cancel takes effect between tiles and
                        // closes the document first.
                        if (this.isCancelled()) {
                            TabletPlanetVectorRenderEngine.closeResources();
                            return null;
                        }

                        ImageState tile = this.tileIterator.next();
                        tile.setRendering(true);
                        TabletPlanetVectorRenderEngine.renderTilePrimitive(tile.getBitmap(), x, y, size, this.zoom);
                        tile.setRendering(false);
                        tile.setRendered(true);
                        // Row-major stepping: with origin X 0, start Y 512, size 256 and 3 tiles
                        // per row, the tiles go to (0,512), (256,512), (512,512), then (0,768).
                        x += size;
                        ++nativeColumn;
                        if (nativeColumn >= this.tilesPerRow) {
                            nativeColumn = 0;
                            x = this.originX;
                            y += size;
                        }
                    }
                } else {
                    // Batch mode first collects every remaining tile and flags each as rendering.
                    // It then makes one engine call with the origin, size and tiles per row, so
                    // the engine places the grid itself.
                    if (this.batchRender) {
                        ArrayList bitmaps = new ArrayList();
                        ArrayList tiles = new ArrayList();

                        while(this.tileIterator.hasNext()) {
                            // A cancel here returns null before the engine call, so no tile is
                            // marked rendered.
                            if (this.isCancelled()) {
                                return null;
                            }

                            ImageState tile = this.tileIterator.next();
                            tile.setRendering(true);
                            bitmaps.add(tile.getBitmap());
                            tiles.add(tile);
                        }

                        TabletPlanetVectorRenderEngine.renderTiles(path, bitmaps.toArray(), x, y, size, this.tilesPerRow, this.zoom);
                        Iterator renderedTiles = tiles.iterator();

                        while(renderedTiles.hasNext()) {
                            ImageState tile = (ImageState)renderedTiles.next();
                            tile.setRendering(false);
                            tile.setRendered(true);
                        }

                        return CharDecoder.getChars("", 182);
                    }

                    // Per-tile mode passes the path on every call, so no document is opened or
                    // closed in this branch.
                    while(this.tileIterator.hasNext()) {
                        if (this.isCancelled()) {
                            return null;
                        }

                        ImageState tile = this.tileIterator.next();
                        tile.setRendering(true);
                        TabletPlanetVectorRenderEngine.render(path, tile.getBitmap(), x, y, size, size, this.zoom);
                        tile.setRendering(false);
                        tile.setRendered(true);
                        x += size;
                        ++column;
                        if (column >= this.tilesPerRow) {
                            column = 0;
                            x = this.originX;
                            y += size;
                        }
                    }
                }

                return CharDecoder.getChars("", 182);
            } catch (Exception e) {
                // Any exception, including one from a null iterator, ends here. The document is
                // closed if it was opened, and the method returns null.
                if (docOpen) {
                    TabletPlanetVectorRenderEngine.closeResources();
                }
            }

            return null;
        } else {
            return null;
        }
    }

    public void setWidth(int value) {
        try {
            this.width = value;
        } catch (FileScanException e) {
        }

    }

    public int getRowStart() {
        return this.rowStart;
    }

    public void setRowStart(int value) {
        try {
            this.rowStart = value;
        } catch (FileScanException e) {
        }

    }

    public void setOriginX(int value) {
        try {
            this.originX = value;
        } catch (FileScanException e) {
        }

    }

    public int getOriginX() {
        return this.originX;
    }

    public Iterator<ImageState> getTileIterator() {
        return this.tileIterator;
    }
}
