/*
 * Plays the audio file named by an attribute of the attached node, using a MediaPlayer that
 * MediaPreparer prepares off the main thread and returns through attachPlayer. A play request made
 * before the player exists is kept in playRequested and carried out when the player arrives.
 * refresh cancels any preparation and releases the player, so the next play loads it again. The
 * StatusListener calls drive playback: start pauses and rewinds, finish pauses and records
 * wasPlaying so stop can resume, and resetState starts playback when autoPlay is set. attach must
 * run before play or getSummary, because both read config.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;

/**
 * Audio component: plays the node's sound; a tap on it pauses or resumes.
 */

public class AudioPlayerView extends View implements StatusListener {

    protected ComponentNode config = null;

    private String title = null;
    private String summary = null;
    protected boolean enabled = true;
    /**
     * Read from an attribute in attach; resetState starts playback without a tap only when this is
     * true.
     */
    private boolean autoPlay = false;

    private MediaPlayer mediaPlayer = null;
    private MediaPreparer preparer = null;

    /**
     * True from loadSource until attachPlayer, so a second play during preparation starts no
     * second task.
     */
    private boolean loading = false;
    /**
     * Records a play requested while no player was ready; attachPlayer acts on it when the player
     * arrives.
     */
    private boolean playRequested = false;
    /**
     * Set by pause(); while it is set, play returns at once.
     */
    private boolean playBlocked = false;
    /**
     * Set by finish when it paused a running player; stop reads it to decide whether to resume.
     */
    private boolean wasPlaying = false;

    // Tracks whether playback has been started.
    private boolean userStarted = false;

    public AudioPlayerView(Context context) {
        super(context);
    }

    public ComponentNode getConfig() {
        return config;
    }

    // Prepares the player in the background.
    private final void loadSource(){

        if(loading || mediaPlayer != null){
            return;
        }
        loading = true;
        preparer = new MediaPreparer(this);
        // The source is the node's attribute under the same key that getSummary reads. config must
        // already be set by attach, or this call throws a NullPointerException.
        preparer.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, config.getAttribute(StringDecoder.subSequence(19, "")));
    }

    // Called by MediaPreparer on the main thread.
    public void attachPlayer(MediaPlayer player) {

        preparer = null;
        loading = false;
        // A null player means preparation produced nothing. The loading flags are already cleared,
        // so a later play can try again.
        if(player == null){
            return;
        }
        mediaPlayer = player;
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Back to the start for the next play.
                mp.seekTo(0);
            }
        });
        // Carries out a play that was requested while the player was still being prepared.
        if(playRequested){
            play();
        }
    }

    public void play(){

        if(playBlocked){
            return;
        }
        if(mediaPlayer != null){
            if(!mediaPlayer.isPlaying()){
                mediaPlayer.start();
            }
            // The request has been served, so a later attachPlayer will not start playback again.
            playRequested = false;
        }
        else{
            playRequested = true;
            loadSource();
        }
        // Marks playback as requested by a caller, so resetState will not start it a second time.
        // It is set even when play only begins loading.
        userStarted = true;
    }

    public void pausePlayback(){

        // Clearing the request stops a player that is still being prepared from starting when it
        // arrives.
        playRequested = false;
        if(mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
        }
    }

    public void rewind(){
        if(mediaPlayer != null){
            mediaPlayer.seekTo(0);
        }
    }

    // Toggles between playing and pausing.
    public boolean togglePlayback(){

        if(mediaPlayer != null && mediaPlayer.isPlaying()){
            pausePlayback();
        }
        else{
            play();
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow(){

        // Releases the player and stops any pending preparation when the view leaves the window.
        refresh();
        super.onDetachedFromWindow();
    }

    //------------------------------------------------------
    // StatusListener
    //------------------------------------------------------

    // Resets playback state and rewinds.
    @Override
    public void start() {

        // Clears both flags so neither resetState nor stop acts on earlier playback, then pauses
        // and rewinds to the beginning.
        userStarted = false;
        wasPlaying = false;
        pausePlayback();
        rewind();
        if(!enabled){
            setVisibility(View.GONE);
        }
    }

    // Resumes playback only if it was playing before.
    @Override
    public void stop() {

        // wasPlaying is cleared before play, so a second stop does nothing.
        if(wasPlaying && mediaPlayer != null){
            wasPlaying = false;
            play();
        }
    }

    @Override
    public void pause() {
        playBlocked = true;
    }

    // The page is shown: start if set to play automatically.
    @Override
    public void resetState() {

        // Example: with autoPlay true, the view visible and nothing started yet, playback begins.
        // After any play call, or while a load is pending, nothing happens.
        if(isShowing() && autoPlay && !userStarted && !playRequested){
            play();
        }
    }

    @Override
    public void reset() {

        userStarted = false;
        pausePlayback();
    }

    // Makes the view visible again if it is enabled.
    @Override
    public void clear() {

        if(enabled && getVisibility() == View.GONE){
            setVisibility(View.VISIBLE);
            resetState();
        }
    }

    @Override
    public void attach(ComponentNode node) {

        config = node;

        String autoPlayTmp = config.getAttribute(StringDecoder2.getChars("", 3));
        if(autoPlayTmp != null){
            // Both flags keep their defaults (autoPlay false, enabled true) when the attribute is
            // absent. A value present but different from the expected string sets the flag to
            // false.
            autoPlay = autoPlayTmp.equals(StringDecoder.subSequence(-27, ""));
        }

        String enabledTmp = config.getAttribute(StringDecoder2.getChars("", 6));
        if(enabledTmp != null){
            enabled = enabledTmp.equals(StringDecoder.subSequence(425, ""));
        }
    }

    // Pauses if playing, remembering it for stop().
    @Override
    public void finish() {

        if(mediaPlayer != null && mediaPlayer.isPlaying()){
            pausePlayback();
            wasPlaying = true;
        }
    }

    // Releases the player and cancels any pending preparation.
    @Override
    public void refresh() {

        // Cancels the background preparation and drops the task, so a later play starts a new one.
        if(preparer != null){
            preparer.cancel(true);
            preparer = null;
        }
        loading = false;
        playRequested = false;
        if(mediaPlayer != null){
            // The player is stopped and released, and the field is cleared so loadSource will
            // prepare a new player.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public String getName() {
        // Returns the text stored by setSummary, not the title.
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
        // Reports the enabled flag, not the view's current visibility.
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

        String resource = config.getAttribute(StringDecoder.subSequence(19, ""));
        if(resource == null){
            return null;
        }
        // Example: "a/b/song.mp3" gives "song.mp3". A value with no slash is returned whole,
        // because lastIndexOf gives -1 and the substring starts at 0.
        return resource.substring(resource.lastIndexOf('/')+1);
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
        return config;
    }
}
