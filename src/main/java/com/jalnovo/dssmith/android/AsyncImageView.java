package com.jalnovo.dssmith.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.view.View;

/**
 * Image component: decodes the node's image off the main thread and draws it over the view.
 */

public class AsyncImageView extends View implements StatusListener, BitmapCallback {

    protected ComponentNode node = null;

    private String title = null;
    private String summary = null;
    protected boolean enabled = true;

    // Load as soon as attached to the window; otherwise when the page is shown.
    private boolean ready = true;

    // Decode on the thread pool instead of the serial executor.
    private boolean parallel = false;

    private Bitmap bitmap = null;
    private BitmapLoadTask loadTask = null;
    private RectF bounds = new RectF();

    public AsyncImageView(Context context) {
        super(context);
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setParallel(boolean parallel) {
        this.parallel = parallel;
    }

    // Starts decoding the image unless it is loaded or loading.
    private final void startLoad(){

        if(loadTask != null || bitmap != null || node == null){
            return;
        }
        String image = node.getAttribute(StringDecoder2.getChars("", 22));
        if(image == null){
            return;
        }
        loadTask = new BitmapLoadTask(this);
        if(parallel){
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, node.getTag() + "" + image);
        }
        else{
            loadTask.execute(node.getTag() + "" + image);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap loaded) {

        loadTask = null;
        if(getParent() != null && bitmap == null){
            bitmap = loaded;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        if(bitmap != null){
            bounds.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, bounds, null);
        }
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();
        if(ready){
            startLoad();
        }
    }

    @Override
    protected void onDetachedFromWindow() {

        refresh();
        super.onDetachedFromWindow();
    }

    //------------------------------------------------------
    // StatusListener
    //------------------------------------------------------

    // Resets to the initial state.
    @Override
    public void start() {

        if(!enabled){
            setVisibility(View.GONE);
        }
    }

    @Override
    public void stop() {
    }

    @Override
    public void pause() {
    }

    // The page is shown: load the image if not done yet.
    @Override
    public void resetState() {
        startLoad();
    }

    @Override
    public void reset() {
    }

    // Makes the view visible again if it is enabled.
    @Override
    public void clear() {

        if(enabled && getVisibility() == View.GONE){
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void attach(ComponentNode node) {
        this.node = node;
    }

    @Override
    public void finish() {
    }

    // Cancels any pending load and frees the image.
    @Override
    public void refresh() {

        if(loadTask != null){
            loadTask.cancel(true);
            loadTask = null;
        }
        if(bitmap != null){
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public String getName() {
        return summary;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean isVisible() {
        return enabled;
    }

    @Override
    public void setActive(boolean active) {
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    // Only the file name, not the full path.
    @Override
    public String getSummary() {

        String image = node.getAttribute(StringDecoder2.getChars("", 22));
        if(image == null){
            return null;
        }
        return image.substring(image.lastIndexOf('/')+1);
    }

    @Override
    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public ComponentNode getRootNode() {
        return node;
    }
}
