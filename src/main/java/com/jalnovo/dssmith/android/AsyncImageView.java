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

    protected ComponentNode config = null;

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

    public void setReady(boolean v) {
        ready = v;
    }

    public void setParallel(boolean v) {
        parallel = v;
    }

    // Starts decoding the image unless it is loaded or loading.
    private final void startLoad(){

        if(loadTask != null || bitmap != null || config == null){
            return;
        }
        String image = config.getAttribute(StringDecoder2.getChars("", 22));
        if(image == null){
            return;
        }
        loadTask = new BitmapLoadTask(this);
        if(parallel){
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, config.getTag() + "" + image);
        }
        else{
            loadTask.execute(config.getTag() + "" + image);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap b) {

        loadTask = null;
        if(getParent() != null && bitmap == null){
            bitmap = b;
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
    public void attach(ComponentNode v) {
        config = v;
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
    public void setTitle(String v) {
        title = v;
    }

    @Override
    public boolean isVisible() {
        return enabled;
    }

    @Override
    public void setActive(boolean v) {
    }

    @Override
    public boolean isReady2() {
        return getVisibility() == View.VISIBLE;
    }

    // Only the file name, not the full path.
    @Override
    public String getSummary() {

        String image = config.getAttribute(StringDecoder2.getChars("", 22));
        if(image == null){
            return null;
        }
        return image.substring(image.lastIndexOf('/')+1);
    }

    @Override
    public void setSummary(String v) {
        summary = v;
    }

    @Override
    public void setEnabled(boolean v) {
        enabled = v;
    }

    @Override
    public ComponentNode getRootNode() {
        return config;
    }
}
