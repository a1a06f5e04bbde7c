/*
 * Plays a video described by a configuration node inside a FrameLayout, drawing it on a
 * TextureView's surface above an optional image overlay. attach(node) reads the node's attributes
 * into flags and builds the overlay. Each measure pass posts a resize, and the first one creates
 * the TextureView. When its surface becomes available, a load starts if play was already
 * requested. loadSource hands the source attribute to a UrlLoadTask built with this view.
 * attachPlayer later takes a MediaPlayer, marks it prepared and either starts it (if play was
 * requested) or rewinds it. Play requests made before the player is ready are kept in a
 * synchronized flag. Local broadcasts that carry this node's key show or hide the view. refresh,
 * which also runs on detach, cancels the load and releases the player and surface.
 */
package com.jalnovo.dssmith.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Custom component for video playback.
 */

public class VideoPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener, StatusListener, VideoPlayerHost{

    /**
     * Set by attach; broadcasts, loadSource, resizeTexture, getSummary and the attribute reads all
     * use it, so attach must run before them.
     */
    protected ComponentNode config = null;

    /**
     * Gates the debug logging throughout the class.
     */
    private boolean debugEnabled = false;
    /**
     * Returned by getName and set by setSummary; getSummary does not read it and derives its value
     * from config instead.
     */
    private String summary = null;

    private TextureView textureView = null;
    /**
     * Created in onSurfaceTextureAvailable from the texture and released together with the player
     * in refresh.
     */
    public Surface surface = null;

    private MediaPlayer mediaPlayer = null;

    /**
     * True while a UrlLoadTask is in flight, so loadSource starts at most one load; attachPlayer
     * and refresh clear it.
     */
    private boolean loading = false;
    /**
     * Once pause() sets this, play returns without doing anything.
     */
    private boolean playBlocked = false;
    /**
     * Set only by pauseInternal. While it is true, neither pause method acts until play starts the
     * player again.
     */
    private boolean paused = false;
    /**
     * Starts true and is cleared only when play starts the player, so both pause methods do
     * nothing until then; pausePlayback sets it back.
     */
    private boolean stopped = true;
    private boolean wasPlaying = false;
    private boolean completed = false;
    private boolean prepared = false;
    /**
     * A play request waiting for a player or surface; read and written only through the
     * synchronized accessors below.
     */
    private boolean playRequested = false;
    /**
     * While it is true, play(false) returns at once; only a forced play gets past it.
     */
    private boolean started = false;

    protected String title = null;
    protected boolean enabled = true;
    private boolean autoPlay = false;
    private boolean resetOnEnd = false;
    private boolean fadeOut = false;
    private boolean looping = false;
    private boolean skipTransform = false;

    /**
     * Fade length in seconds, turned into milliseconds in onPlaybackCompleted: 1.5 gives 1500 ms.
     */
    private float fadeSeconds = 1.0f;

    private UrlLoadTask loadTask = null;

    /**
     * Picks the executor in loadSource.
     */
    private boolean useThreadPool = true;

    // Tracks whether playback has been started.
    private boolean userStarted = false;

    // Optional layer below video display area.
    public String imagePath = null;

    // Optional image overlay.
    AsyncImageView imageOverlay = null;

    private final String label = StringDecoder2.getChars("", 1911);

    public VideoPlayerView(Context context) {
        super(context);
    }

    // Shows or hides the view on matching broadcasts.
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        // Acts only when the intent's extra equals config's non-null key. One action shows the
        // view, a second hides it, and any other action is only logged. The receiver is registered
        // for two filters in onAttachedToWindow.
        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                String action = intent.getAction();
                String key = intent.getStringExtra(StringDecoder2.getChars("", 89));

                if (action != null) {
                    if (action.equals(StringDecoder2.getChars("", 2537))) {
                        if (config.getKey() != null && config.getKey().equals(key)) {
                            if(debugEnabled){
                                Logger.logDebug(this, StringDecoder2.getChars("", 10) + config.getKey());
                            }
                            show();
                        } else {
                            // Ignore
                        }
                    } else if (action.equals(StringDecoder2.getChars("", 69))) {
                        if (config.getKey() != null && config.getKey().equals(key)) {
                            if(debugEnabled){
                                Logger.logDebug(this, StringDecoder.subSequence(767, ""  ) + config.getKey());
                            }
                            hide();
                        } else {
                            // Ignore
                        }
                    } else {
                        if(debugEnabled){
                            Logger.logDebug(this, StringDecoder2.getChars("", 65));
                        }
                    }
                } else {
                    // Ignore
                }

            }
            catch(GuardException e){
                // Ignore, fail silently
            }

        }
    };

    // Synchronized methods for thread safety.
    private final synchronized void setPlayRequested(boolean playRequested){
        // Synchronized with isPlayRequested so that the flag is published safely between threads.
        try{
            this.playRequested = playRequested;
        }
        catch(GuardException e){
            // Ignore, fail silently
        }
    }

    private final synchronized void setPrepared(boolean prepared){
        try{
            this.prepared = prepared;
        }
        catch(GuardException e){
            // Ignore, fail silently
        }
    }

    /**
     * True only when a player is attached and has been marked prepared; play, rewind, isPlaying
     * and both pause methods check it before touching the player.
     */
    private final synchronized boolean isPlayerReady(){
        try {
            return mediaPlayer != null && prepared;
        }
        catch(GuardException e){
            // Ignore, fail silently
        }
        return false;
    }

    private final synchronized boolean isPlayRequested(){
        return playRequested;
    }

    // Load source within background thread.
    private final void loadSource(){

        // The two early returns mean repeated calls from play and onSurfaceTextureAvailable start
        // at most one load, and none once a player exists.
        if(loading){
            return;
        }
        if(mediaPlayer != null){
            return;
        }
        // Set before the task is started, so a second call made while the first is still running
        // returns at once.
        loading = true;
        loadTask = new UrlLoadTask(this);
        // The thread pool lets this load run alongside other AsyncTasks; execute queues it behind
        // them on the serial executor.
        if(useThreadPool) {

            // Make use of thread pool if available.
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, config.getAttribute(StringDecoder2.getChars("", 19)));
        }
        else{

            // Otherwise, run task on the default serial executor.
            loadTask.execute(config.getAttribute(StringDecoder.subSequence(-13, "")));
        }
    }

    // Hide.
    private final void hide(){
        try {
            // The early return means playback is paused only on a real change from shown to
            // hidden. Alpha is set to 0 here, and show and clear restore it to 1.
            if (getVisibility() == View.GONE) {
                return;
            } else {
                setVisibility(View.GONE);
                setAlpha(0.0f);
                pausePlayback();
            }
        }
        catch(GuardException e){
            // Ignore, fail silently
        }
    }

    /**
     * On the first call the TextureView is created only if config has a given attribute. Without
     * that attribute there is never a surface, so play only records a request. Later calls only
     * update the size.
     */
    private final void resizeTexture(int width, int height){
        if(textureView==null){
            if(config.getAttribute(StringDecoder2.getChars("", 23)) != null){
                textureView = new TextureView(getContext());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.TOP);
                textureView.setLayoutParams(layoutParams);
                textureView.setSurfaceTextureListener(this);
                textureView.setTag(StringDecoder.subSequence(1071, ""));

                // Overlay on top of background image.
                addView(textureView);
            }
        }
        else{
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.TOP);
            textureView.setLayoutParams(layoutParams);
        }
    }

    // Show.
    private final void show(){

        // Only a change from hidden to shown rewinds the clip and, when autoPlay is set, starts
        // it.
        if(getVisibility() == View.VISIBLE){
            return;
        }

        setAlpha(1.0f);
        setVisibility(View.VISIBLE);
        rewind();

        if(autoPlay){
            play(false);
        }
    }

    // Checks the node type against the expected type string.
    private final boolean isVideoType(){
        // Returns false when no node is attached, so togglePlayback then refuses whenever autoPlay
        // is set.
        try{
            if(config != null){
                return config.getType().equals(StringDecoder2.getChars("", 14));
            }
            else{
                return false;
            }
        }
        catch(GuardException e){
            return false;
        }
    }

    //------------------------------------------------------
    // Interface implementations
    //------------------------------------------------------

    @Override
    public void resetState() {

        // Auto-plays only if the view is showing, no request is pending, autoPlay is set, the user
        // has not started playback, and the clip has not completed. A looping clip plays again
        // even after completing; a finished non-looping clip stays stopped.
        if(isShowing()){

            if(!isPlayRequested()){
                if(autoPlay && !userStarted){
                    if(!completed || isLooping()){
                        play(false);
                    }
                }
            }
            else{
                // Ignore, don't play again
            }
        }
        else{
            // Ignore
        }
    }


    @Override
    public void setActive(boolean active) {

        // Ignore for now...
    }

    @Override
    public void finish() {

        // Pauses through pauseInternal and records wasPlaying so that stop() can resume the clip
        // later.
        try{
            if(mediaPlayer != null && mediaPlayer.isPlaying()){
                pauseInternal();
                wasPlaying = true;
            }
            else{
                // Ignore
            }
        }
        catch(GuardException e){
            // Ignore, fail silently
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {

        try {
            this.title = title;
        }
        catch(GuardException e){
            // Ignore, fail silently
        }
    }

    @Override
    public ComponentNode getRootNode() {
        return config;
    }

    @Override
    public void pause() {
        // Blocks every later play call, forced ones included.
        try {
            playBlocked = true;
        }
        catch(GuardException e){
            // Ignore, fail silently
        }
    }

    @Override
    public boolean isLooping() {
        return looping;
    }


    @Override
    public boolean isVisible() {
        // Reports the enabled flag from the node, not the view's actual visibility; isShowing
        // checks visibility.
        return enabled;
    }

    // Releases the player and cancels any pending load.
    @Override
    public void refresh() {

        // Cancelling with interruption and clearing loading lets a later loadSource start a new
        // task.
        if(loadTask != null){
            loadTask.cancel(true);
            loadTask = null;
            loading = false;
        }

        if(debugEnabled){
            Logger.logDebug(this, StringDecoder2.getChars("", 81));
        }

        // Reduce memory usage if possible.
        if(mediaPlayer!=null){

            // The player is stopped and then released, and started is cleared so that a later
            // play(false) is not skipped. The surface is released with the player, so a new load
            // waits for a new surface.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            started = false;
            surface.release();
            surface = null;
        }
    }

    @Override
    public void attachPlayer(MediaPlayer player) {

        // A null player changes nothing except clearing loading below.
        if(player != null) {
            mediaPlayer = player;

            // With looping set no completion listener is installed, so onPlaybackCompleted is
            // never triggered from here; the listener itself skips completion while the clip is
            // paused.
            if(!looping) {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Signal playback completed.
                        if (mediaPlayer != null && prepared && !paused) { // Only if not paused.
                            onPlaybackCompleted();
                        }
                    }
                });

            }
            // Must come before play, since play checks isPlayerReady and would otherwise only
            // record another request.
            setPrepared(true);

            // If player was waiting, start playback.
            if(isPlayRequested()){
                // Forced so that the started flag cannot skip the play request that was waiting.
                play(true);
            }
            else{
                rewind();
            }
        }
        else{
            // Nothing to do.
        }
        loading = false;
    }

    // Toggles between playing and pausing.
    public boolean togglePlayback(){

        try {
            // When autoPlay is set and the node's type does not match, toggling is refused and
            // false is returned.
            if(autoPlay && !isVideoType()){
                return false; // Not allowed.
            }

            // Pauses through pausePlayback, which sets stopped, so a later pauseInternal does
            // nothing until play runs again.
            if(isPlayerReady() && mediaPlayer.isPlaying()){
                pausePlayback();
            }
            else{
                play(false); // start again.
            }
            return true;
        }
        catch(GuardException e){
            // Ignore, fail silently
        }
        return false;
    }

    // Whether the clip is playing now.
    public boolean isPlaying(){
        return isPlayerReady() && mediaPlayer.isPlaying();
    }

    // Makes the view visible again if it is enabled.
    @Override
    public void clear() {

        // Only a view that is enabled and hidden is made visible again; resetState may then
        // auto-play it.
        if(enabled && getVisibility() == View.GONE){
            setVisibility(View.VISIBLE);
            setAlpha(1.0f);
            resetState();
        }
    }

    @Override
    public void onSurfaceSized(int width, int height){

        // Fits the video into the texture view while keeping its aspect ratio and centering it.
        // For example, a 1920x1080 video in a 1000x1000 view gives ratio 0.5625 and desiredHeight
        // 562, which is below 1000, so the width stays 1000 and offsetY is 219. A 1080x1920 video
        // gives desiredHeight 1777, so the height is capped at 1000, desiredWidth becomes 562 and
        // offsetX is 219.
        try {
            if(skipTransform){
                return;
            }

            int viewWidth = textureView.getWidth();
            int viewHeight = textureView.getHeight();
            double ratio = height/(double)width;
            int desiredHeight = (int)(viewWidth * ratio);
            int desiredWidth;
            if(viewHeight > desiredHeight) {
                desiredWidth = viewWidth;
            }
            else {
                desiredWidth = (int)(viewHeight / ratio);
                desiredHeight = viewHeight;
            }

            // Calculate the scale and offset
            int offsetX = (viewWidth - desiredWidth)/2;
            int offsetY = (viewHeight - desiredHeight)/2;
            Matrix matrix = new Matrix();
            textureView.getTransform(matrix);
            // setScale overwrites whatever getTransform loaded into the matrix, so the result does
            // not depend on the previous transform.
            matrix.setScale((float) desiredWidth/viewWidth, (float) desiredHeight/viewHeight);
            matrix.postTranslate(offsetX, offsetY);
            textureView.setTransform(matrix);
        }
        catch(GuardException e){
            // Ignore, fail silently
        }
    }

    /**
     * force bypasses only the started check; playBlocked stops every call.
     */
    public void play(boolean force){

        if(started && !force){
            return; // Already started.
        }
        if(playBlocked){
            return;
        }

        // When the player is ready it is started if not already playing. Otherwise a load is
        // started if a surface exists, and the request is recorded so that attachPlayer or
        // onSurfaceTextureAvailable can act on it.
        if(isPlayerReady()){
            if(!mediaPlayer.isPlaying()){
                mediaPlayer.start();
                paused = false;
                stopped = false;
                started = true;
            }
        }
        else {
            if (surface != null) {
                loadSource();
            }
            setPlayRequested(true);
        }
        // Set even when play was only requested; this suppresses auto-play in resetState until
        // start() or reset() clears it.
        userStarted = true;
    }

    // Resumes playback only if it was playing before.
    @Override
    public void stop(){

        // Resumes only when finish() recorded that the clip was playing.
        if(wasPlaying && mediaPlayer!=null){
            play(false);
        }
    }

    @Override
    public String getName(){
        return this.summary;
    }

    @Override
    protected void onAttachedToWindow(){

        try {
            // The same receiver is registered under two filters; the single unregister call on
            // detach removes both.
            LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext()).registerReceiver(receiver, new IntentFilter(StringDecoder2.getChars("", 41)));
            LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext()).registerReceiver(receiver, new IntentFilter(StringDecoder2.getChars("", 117)));
            super.onAttachedToWindow();
        }
        catch(GuardException e){
            // Ignore, fail silently
        }
    }

    @Override
    protected void onDetachedFromWindow(){

        try {
            // Releases the player and cancels loading before the receiver is unregistered.
            refresh();
            LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext()).unregisterReceiver(receiver);
            super.onDetachedFromWindow();
        }
        catch(GuardException e){
            // Ignore, fail silently
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Posting defers adding views and changing layout params until after this measure pass
            // has finished.
            post(new Runnable() {

                @Override
                public void run() {
                    // Make image overlay cover whole view.
                    if (imageOverlay != null) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec), Gravity.TOP);
                        imageOverlay.setLayoutParams(layoutParams);
                    }

                    // Overlay video playback texture.
                    resizeTexture(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
                }
            });
        }
        catch(GuardException e){
            // Ignore, fail silently
        }
    }

    //--------------------------------------------------------------
    // Implementations of SurfaceListener interface methods
    //--------------------------------------------------------------

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {

        if(debugEnabled){
            Logger.logDebug(this, StringDecoder2.getChars("", 122));
        }
        // A load starts here only if play was already requested; otherwise the surface waits until
        // play calls loadSource.
        surface = new Surface(surfaceTexture);
        if(isPlayRequested()){
            loadSource();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {

        // Do nothing...
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

        // Do nothing...
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        // Do nothing...
    }

    /**
     * Getters and setters
     */

    public String getImagePath(){
        return imagePath;
    }

    @Override
    public boolean isShowing(){
        return getVisibility() == View.VISIBLE;
    }

    // Playback completed.
    public void onPlaybackCompleted(){

        // Clearing the request and started lets the next play(false) go ahead; completed stops
        // resetState from auto-playing again unless the clip loops.
        setPlayRequested(false);
        started = false;
        completed = true;

        // Fade out the node, then hide it.
        if(fadeOut) {
            // After fading to transparent, the view is hidden and the clip paused. resetOnEnd
            // applies only when fadeOut is off.
            animate().setDuration((long) (fadeSeconds * 1000)).alpha(0.0f).setListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {

                    try{
                        setVisibility(View.GONE);
                        pausePlayback();
                    }
                    catch(GuardException e){
                        // Ignore, fail silently
                    }
                }
            });
        }
        else if(resetOnEnd){
            rewind();
        }
    }

    @Override
    public String getSummary() {

        try {

            // Only get file name, not full path.
            String resource = config.getAttribute(StringDecoder.subSequence(2703, ""));
            // Keeps the text after the last slash: "media/intro.mp4" gives "intro.mp4", and a
            // value with no slash gives lastIndexOf -1, so the whole string is returned.
            return resource.substring(resource.lastIndexOf('/')+1);
        }
        catch(GuardException e){
            return null;
        }
    }

    @Override
    public Surface getSurface(){
        return surface;
    }

    public void setSurface(Surface surface){
        try {
            this.surface = surface;
        }
        catch(GuardException e){
            // Ignore, fail silently
        }
    }

    // Resets playback state and rewinds.
    @Override
    public void start() {

        // Clearing userStarted and completed allows resetState to auto-play again; a disabled node
        // is hidden.
        userStarted = false;
        completed = false;
        pausePlayback();
        rewind();
        if(!enabled){
            setVisibility(View.GONE);
        }
    }

    public void rewind(){
        // Seeks only when a prepared player is attached; otherwise it does nothing.
        if(isPlayerReady()){
            mediaPlayer.seekTo(0);
        }
    }

    @Override
    public void setSummary(String summary) {

        try {
            this.summary = summary;
        }
        catch(GuardException e){
            // Ignore, fail silently
        }
    }

    @Override
    public void setEnabled(boolean enabled) {

        try {
            this.enabled = enabled;
        }
        catch(GuardException e){
            // Ignore, fail silently
        }
    }

    @Override
    public void reset() {

        try {
            // Clearing userStarted lets resetState auto-play again after this pause.
            userStarted = false;
            pauseInternal();
        }
        catch(GuardException e){
            // Ignore, fail silently
        }
    }

    public void pausePlayback(){

        try {
            // Acts only after play has started the player and only if pauseInternal has not paused
            // it.
            if (!stopped) {

                if (!paused) {

                    setPlayRequested(false);
                    if (isPlayerReady()) {
                        if (mediaPlayer.isPlaying()) {
                            started = false;
                            stopped = true;
                            paused = false;
                            mediaPlayer.pause();
                        } else {
                            // Ignore
                        }
                    } else {
                        // Ignore
                    }
                }
            }
        }
        catch(GuardException e){
            // Ignore, fail silently
        }
    }

    public void pauseInternal(){

        // Unlike pausePlayback it leaves stopped false and sets paused. The completion listener
        // then skips completion, and pausePlayback does nothing until play clears paused.
        if(!stopped) {

            if(!paused) {

                setPlayRequested(false);
                if(isPlayerReady()) {
                    if (mediaPlayer.isPlaying()) {
                        started = false;
                        stopped = false;
                        paused = true;
                        mediaPlayer.pause();
                    } else {
                        // Ignore
                    }
                }
                else{
                    // Ignore
                }
            }
        }
    }

    @Override
    public void attach(ComponentNode node) {

        // Each attribute overrides its default only when present. A flag becomes true only when
        // its value equals one expected string, and any other value sets it false.
        config = node;

        // Init parameters.
        String autoPlayTmp =config.getAttribute(StringDecoder2.getChars("", 3));
        if(autoPlayTmp!=null) {
            autoPlay = autoPlayTmp.equals(StringDecoder.subSequence(-27, ""));
        }

        String titleTmp =config.getAttribute(StringDecoder.subSequence(1197, ""));
        if(titleTmp!=null) {
            title = titleTmp;
        }

        String enabledTmp =config.getAttribute(StringDecoder2.getChars("", 6));
        if(enabledTmp!=null) {
            enabled = enabledTmp.equals(StringDecoder.subSequence(425, ""));
        }

        String resetOnEndTmp =config.getAttribute(StringDecoder.subSequence(4, ""));
        if(resetOnEndTmp!=null){
            resetOnEnd = resetOnEndTmp.equals(StringDecoder2.getChars("", 15));
        }

        String fadeOutTmp =config.getAttribute(StringDecoder.subSequence(5, ""));
        if(fadeOutTmp != null) {
            fadeOut = fadeOutTmp.equals(StringDecoder2.getChars("", 111));
        }

        String loopingTmp =config.getAttribute(StringDecoder.subSequence(102, ""));
        if(loopingTmp != null){
            looping = loopingTmp.equals(StringDecoder.subSequence(2, ""));
        }

        String skipTransformTmp =config.getAttribute(StringDecoder.subSequence(134, ""));
        if(skipTransformTmp != null){
            skipTransform = skipTransformTmp.equals(StringDecoder2.getChars("", 175));
        }

        // Optional fade out interval.
        String fadeOverTmp =config.getAttribute(StringDecoder.subSequence(64, ""));
        if(fadeOverTmp != null) {
            // The value is taken as seconds: "2.5" gives a 2500 ms fade.
            fadeSeconds = Float.parseFloat(fadeOverTmp);
        }

        // Optional image.
        String back = config.getAttribute(StringDecoder2.getChars("", 159));
        if(back!=null){
            imagePath = back;
        }

        // Set background color
        if(title != null) {
            try {
                // The title is also read as a color such as "#FF0000"; a value Color.parseColor
                // rejects is only logged.
                setBackgroundColor(Color.parseColor(title));
            }
            catch(Exception e){
                Logger.logDebug(this, StringDecoder2.getChars("", 187) + title);
            }
        }

        // Optional overlay
        if(imagePath!=null){

            config.putAttribute(imagePath, StringDecoder2.getChars("", 22));

            // Load image asynchronously.
            imageOverlay = new AsyncImageView(getContext());
            // The overlay takes its size from the node's style, with the values truncated to whole
            // pixels.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)config.getStyle().width, (int)config.getStyle().height, Gravity.TOP);
            imageOverlay.setLayoutParams(layoutParams);
            imageOverlay.setParallel(true);
            imageOverlay.attach(config);
            // Added during attach, before the TextureView that resizeTexture adds later, so the
            // video is drawn above the image.
            addView(imageOverlay);
        }
    }
}
