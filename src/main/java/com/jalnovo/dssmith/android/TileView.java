/*
 * Shows a node's image in two stages. While no tile grid is loaded, the single bitmap passed to
 * setBitmap is drawn stretched over the whole view. After loadTiles and markLoaded, the view draws
 * a grid of pooled tiles, filled by a TileRenderTask, starting at the pan offset. Attaching starts
 * a DocumentRenderTask through startLoad. The loaded flag, the tiles list and the grid size are
 * shared by loadTiles, resetTiles, markLoaded and dispatchDraw. Detaching cancels both tasks and
 * recycles the bitmap, so a later attach can load again.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.AsyncTask;

import java.util.ArrayList;

public class TileView extends BaseCanvasView {

    /**
     * Drawn over the whole view while tiles are not loaded; recycled and set to null by refresh.
     */
    private Bitmap bitmap = null;

    /**
     * Non-null while a load is pending: startLoad won't start a second one, and setBitmap and
     * refresh clear it.
     */
    private DocumentRenderTask loadTask = null;

    private TileRenderTask tileTask = null;

    /**
     * Grid size from the last loadTiles; dispatchDraw draws tiles only when the list holds exactly
     * rows times columns entries.
     */
    private int rows = 0;

    private int columns = 0;

    private RectF viewRect = new RectF();

    private RectF cellRect = new RectF();

    private boolean debug = false;

    /**
     * Switches dispatchDraw from the single bitmap to the tile grid; markLoaded sets it and
     * resetTiles clears it.
     */
    private boolean loaded = false;

    /**
     * Chooses the shared thread pool instead of the default serial executor for the bitmap load in
     * startLoad.
     */
    private boolean parallel = false;

    /**
     * Together with zoom and the two offsets, records the last loadTiles request so an identical
     * repeat is skipped.
     */
    private FloatRect tileSource = null;

    private float zoom = 0f;

    private int offsetY = 0;

    private int offsetX = 0;

    /**
     * Tiles from BitmapPool in row-major order, with columns tiles per row.
     */
    private ArrayList<ImageState> tiles = null;

    public TileView(Context context) {
        super(context);
        tiles = new ArrayList<>();
        showBorders = false;
    }

    /**
     * The tile task is asked to stop before its tiles are released, and clearing loaded puts the
     * single bitmap back on screen.
     */
    private final void resetTiles() {
        try {
            cancelTileTask();
            clearTiles();
            loaded = false;
        } catch (TileError ignored) {
        }
    }

    private final void startLoad() {
        // Runs only when no load is pending, a node is attached and no bitmap is held, so repeated
        // attaches don't start duplicate loads. A node without the attribute starts nothing.
        if (loadTask == null && super.node != null && this.bitmap == null) {
            String href = super.node.getAttribute(CharDecoder.getChars("", 5));
            if (href != null) {
                // The task receives the node's tag followed directly by the attribute value.
                String qualifiedPath = super.node.getTag() + "" + href;
                loadTask = new DocumentRenderTask(this);
                loadTask.setSampleSize(AppConfig.getInstance().getSampleSize());
                // Otherwise execute queues the task behind other AsyncTasks on the default serial
                // executor.
                if (parallel) {
                    loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{
                            qualifiedPath});
                } else {
                    loadTask.execute(new String[]{qualifiedPath});
                }
            }
        }
    }

    private final void clearTiles() {
        // The list is emptied before the old tiles are marked, so tiles holds none of them by the
        // time setReady runs.
        ImageState[] freed = tiles.toArray(new ImageState[tiles.size()]);
        tiles.clear();
        for (int i = 0; i < freed.length; i++) {
            freed[i].setReady(true);
        }
    }

    private final void cancelTileTask() {
        if (tileTask != null) {
            tileTask.cancel(true);
            tileTask = null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
            // basic layout rectangle
            viewRect.set(0f, 0f, getWidth(), getHeight());
            // if the load is not done and the bitmap exists, display the whole thing for now
            if (bitmap != null && !loaded) {
                canvas.drawBitmap(bitmap, null, viewRect, null);
            }

            // if not loaded or null info, just return if not loaded
            if (!loaded || columns <= 0 || rows <= 0 || tiles.size() != (columns * rows)) {
                return;
            }

            // the tile cell size is same as the bitmap pool cell size
            int drawSize = (int) BitmapPool.getInstance().getPoolSize().x;

            // now loop through the array of bitmap cells
            int x = offsetX;
            int y = offsetY;
            int column = 0;
            // Tiles are placed row by row in list order. Example: with columns 3, a drawSize of
            // 256 and offsetX 10, the x positions are 10, 266 and 522, then x returns to 10 and y
            // grows by 256. Cells are squares, using the pool's x size for both sides.
            for (ImageState tile : tiles) {
                // Only finished tiles are drawn; an unfinished tile leaves its cell empty but
                // still moves the position on.
                if (tile.isRendered() && !tile.isRendering()) {
                    cellRect.set(x, y, x + drawSize, y + drawSize);
                    canvas.drawBitmap(tile.getBitmap(), null, cellRect, null);
                }
                x += drawSize;
                column++;
                // we need to calculate a new row
                if (column >= columns) {
                    x = offsetX;
                    y += drawSize;
                    column = 0;
                }
                // The outline draws four edges and both diagonals in red, then restores the paint
                // colour so later drawing keeps its own colour.
                if (showBorders) {
                    int oldColor = super.paint.getColor();
                    super.paint.setColor(Color.RED);
                    canvas.drawLine(cellRect.left, cellRect.top + 1.0F,
                            cellRect.right, cellRect.top + 1.0F, super.paint);
                    canvas.drawLine(cellRect.left, cellRect.top + 1.0F,
                            cellRect.left, cellRect.bottom - 1.0F, super.paint);
                    canvas.drawLine(cellRect.right, cellRect.top + 1.0F,
                            cellRect.right, cellRect.bottom - 1.0F, super.paint);
                    canvas.drawLine(cellRect.left, cellRect.bottom - 1.0F,
                            cellRect.right, cellRect.bottom - 1.0F, super.paint);
                    canvas.drawLine(cellRect.left, cellRect.bottom - 1.0F,
                            cellRect.right, cellRect.top + 1.0F, super.paint);
                    canvas.drawLine(cellRect.left, cellRect.top + 1.0F,
                            cellRect.right, cellRect.bottom - 1.0F, super.paint);
                    super.paint.setColor(oldColor);
                }
            }
        } catch (TileError ignored) {
        }
    }

    public void reset() {
        // A redraw is needed only if tiles were showing, since resetting switches back to the
        // single-bitmap pass.
        boolean wasLoaded = this.loaded;
        resetTiles();
        if (wasLoaded) {
            invalidate();
        }
    }

    @Override
    public void refresh() {
        // reset cancels the tile task first. Then the pending load is cancelled and the bitmap is
        // recycled, which leaves loadTask and bitmap null so startLoad can run again.
        reset();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Drops the tile task reference and turns on the tile pass in dispatchDraw. invalidate is
     * skipped when the view has no parent.
     */
    public void markLoaded() {
        tileTask = null;
        loaded = true;
        if (getParent() != null) {
            invalidate();
        }
    }

    @Override
    public void clear() {
    }

    public void redraw() {
        if (getParent() != null) {
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        try {
            // The load starts before the superclass attach runs, and only when startLoad's
            // conditions hold.
            startLoad();
            super.onAttachedToWindow();
        } catch (TileError ignored) {
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            // Both tasks are cancelled and the bitmap is freed before the superclass detach runs.
            refresh();
            super.onDetachedFromWindow();
        } catch (TileError ignored) {
        }
    }

    @Override
    public String getSummary() {
        try {
            String file = super.node.getAttribute(CharDecoder.getChars("", 20));
            // Keeps the text after the last '/': "a/b/c.png" gives "c.png". A value with no '/' is
            // returned whole, because lastIndexOf gives -1. A missing attribute makes file null,
            // and the call throws.
            int startPos = file.lastIndexOf('/') + 1;
            return file.substring(startPos);
        } catch (TileError ignored) {
            return null;
        }
    }

    @Override
    public void finish() {
        reset();
    }

    public void setParallel(boolean parallel) {
        try {
            this.parallel = parallel;
        } catch (TileError ignored) {
        }
    }

    public void setBitmap(Bitmap bitmap) {
        // loadTask is cleared in every case. The bitmap is kept only when the view has a parent
        // and holds none yet; otherwise it is not stored.
        loadTask = null;
        if (getParent() != null && this.bitmap == null) {
            this.bitmap = bitmap;
            invalidate();
        }
    }

    @Override
    public void attach(ComponentNode node) {
        try {
            super.attach(node);
        } catch (TileError ignored) {
        }
    }

    protected synchronized void loadTiles(FloatRect sourceRect, float zoom, int x, int y) {
        // if the float coordinates and the pan position are the same as those requested, don't re-render
        if (loaded && sourceRect.equalsRect(tileSource) && zoom == this.zoom &&
                x == this.offsetX && y == this.offsetY) {
            return;
        }
        // The caller's rectangle is changed in place: its top becomes y, so startY below equals y,
        // and the stored tileSource carries the change.
        sourceRect.top = y;
        if (debug) {
            Logger.logDebug(this,
                    CharDecoder.getChars("", 3) + sourceRect.toCompactString() +
                            StringDecoder.subSequence(75, "") + zoom +
                            StringDecoder.subSequence(53, "") + x +
                            StringDecoder.subSequence(4, "") + y);
        }
        // clear existing tile info and cancel any existing render tile task
        resetTiles();
        // change state before processing begins
        this.tileSource = sourceRect;
        this.zoom = zoom;
        this.offsetX = x;
        this.offsetY = y;
        // get image path
        String href = super.node.getAttribute(
                StringDecoder.subSequence(525, ""));
        // Without the attribute no tiles are obtained and no task starts, yet the request is
        // already stored and loaded stays false.
        if (href != null) {
            // get image info that we need
            String qualifiedPath =
                    super.node.getTag() + "" + href;
            int width = (int) sourceRect.width;
            int height = (int) sourceRect.height;
            int startX = (int) sourceRect.left;
            int startY = (int) sourceRect.top;
            // round the tile counts up so partial tiles are covered
            float exactColumns = width / BitmapPool.getInstance().getPoolSize().x;
            int colCount = (int) exactColumns;
            // Example: a width of 1000 over a pool width of 256 gives 3.90625, so 4 columns; a
            // width of 768 gives exactly 3 and stays 3.
            if (exactColumns > colCount) {
                colCount++;
            }
            // Rows are counted the same way, using the pool's y size.
            float exactRows = height / BitmapPool.getInstance().getPoolSize().y;
            int rowCount = (int) exactRows;
            if (exactRows > rowCount) {
                rowCount++;
            }
            if (debug) {
                Logger.logDebug(this,
                        CharDecoder.getChars("", 24) + colCount +
                                CharDecoder.getChars("", 6) + rowCount);
            }
            int count = colCount * rowCount;
            // now that we know how many we need, let's obtain them from the bitmap pool
            for (int i = 0; i < count; i++) {
                ImageState state = BitmapPool.getInstance().obtain();
                tiles.add(state);
            }
            // store grid information
            this.rows = rowCount;
            this.columns = colCount;
            // now we can create a new render tile load
            tileTask = new TileRenderTask(this);
            // The task iterates over a copy of the list, so a later resetTiles clearing tiles does
            // not break its iterator.
            tileTask.setTileIterator(new ArrayList<>(tiles).iterator());
            tileTask.setTilesPerRow(colCount);
            tileTask.setRowCount(rowCount);
            tileTask.setZoom(zoom);
            tileTask.setOriginX(startX);
            tileTask.setStartY(startY);
            tileTask.setWidth(width);
            tileTask.setHeight(height);
            // The tile task always uses the default serial executor; the parallel flag does not
            // affect it.
            tileTask.execute(new String[]{qualifiedPath});
        }
    }
}
