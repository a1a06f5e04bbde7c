/*
 * Holds only a weak reference to its AudioPlayerView, resolves a one-element URL parameter against
 * the view's config tag, and blocks in MediaPlayer.prepare off the UI thread. doInBackground
 * returns the prepared player, and onPostExecute hands it to the view through deliverResult.
 * onCancelled releases any player still held in the player field. That field is the shared state:
 * it is set while preparing and cleared once the player is handed over or released.
 */
package com.jalnovo.dssmith.android;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

// Prepares a MediaPlayer on a background thread
public class MediaPreparer extends AsyncTask<String, Void, Object> {
    private boolean logErrors = false;
    /**
     * Weak so that a pending task does not keep a destroyed view alive; a cleared reference makes
     * the task drop or release its player.
     */
    private final WeakReference<AudioPlayerView> owner;
    private MediaPlayer player = null;

    public MediaPreparer(AudioPlayerView owner) {
        this.owner = new WeakReference<>(owner);
    }

    /**
     * Returns null unless exactly one non-null URL is given and the view and its config still
     * exist. A URL without the decoder-produced prefix is joined to config.getTag() and then loses
     * its first character, e.g. tag "/media/" and "a.mp3" give "media/a.mp3". On any failure
     * during setup, the half-built player is released before null is returned.
     */
    protected MediaPlayer createPlayer(String... params) {
        if (params.length != 0) {
            if (params.length > 1) {
                return null;
            } else {
                AudioPlayerView view = this.owner.get();
                if (view == null) {
                    return null;
                }
                ComponentNode config = view.getConfig();
                if (config == null) {
                    return null;
                }

                try {
                    String url = params[0];
                    if (url != null) {
                        if (!url.startsWith(StringDecoder.subSequence(3, ""))) {
                            url = config.getTag() + url;
                            if (url.length() > 1) {
                                url = url.substring(1);
                            }
                        }
                        if (url == null) {
                            return null;
                        }
                        // Stored in the field before prepare, so onCancelled can release it while
                        // preparation is still running.
                        player = new MediaPlayer();
                        player.setDataSource(url);
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare blocks until the data source is ready, which is why this runs
                        // inside doInBackground.
                        player.prepare();
                        return player;
                    }
                } catch (Exception ex) {
                    if (this.logErrors) {
                        Logger.logDebug(this, StringDecoder.subSequence(13, "") + ex.getLocalizedMessage());
                    }
                    if (player != null) {
                        player.release();
                        player = null;
                    }
                    return null;
                }
            }
        }

        return null;
    }

    // Runs on a separate thread
    @Override
    protected Object doInBackground(String[] params) {
        try {
            return createPlayer(params);
        } catch (CacheException3 ex) {
        }
        return null;
    }

    /**
     * If the view is gone, the player is released here because nothing else owns it. The field is
     * cleared afterwards so that a later onCancelled cannot stop a player the view now holds.
     */
    protected void deliverResult(MediaPlayer player) {
        AudioPlayerView view = this.owner.get();
        if (view != null) {
            view.attachPlayer(player);
        } else if (player != null) {
            player.release();
        }
        this.player = null;
    }

    @Override
    protected void onCancelled() {
        try {
            if (this.logErrors) {
                Logger.logDebug(this, StringDecoder.subSequence(65, ""));
            }
            // Use our local running reference to clear
            if (this.player != null) {
                player.stop();
                player.release();
                this.player = null;
            }
        } catch (CacheException3 ex) {
        }
    }

    @Override
    protected void onPostExecute(Object object) {
        try {
            this.deliverResult((MediaPlayer) object);
        } catch (CacheException3 ex) {
        }
    }
}
