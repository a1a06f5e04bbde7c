/*
 * Prepares a MediaPlayer for one URL on a background thread, drawing to the owner's Surface and
 * using the owner's looping setting. prepare() blocks, which is why it runs in doInBackground. On
 * the UI thread the prepared player goes to the owner, or is released if the owner is gone. The
 * player field holds the player while it is being built, so onCancelled can stop and release it.
 */
package com.jalnovo.dssmith.android;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.Surface;

import java.lang.ref.WeakReference;

public class UrlLoadTask extends AsyncTask<String, Void, Object> {

    private final WeakReference<VideoPlayerHost> ownerRef;
    private boolean loggingEnabled = false;
    private MediaPlayer player = null;

    public UrlLoadTask(VideoPlayerHost owner) {
        ownerRef = new WeakReference<>(owner);
    }

    /**
     * Passes the video size to the owner before the player. A null player is still handed to
     * attachPlayer, which is how a failed load reaches the owner.
     */
    protected void applyPlayer(MediaPlayer player) {
        try {
            VideoPlayerHost owner = ownerRef.get();
            if (owner != null) {
                if (player != null) {
                    owner.onSurfaceSized(player.getVideoWidth(), player.getVideoHeight());
                }
                owner.attachPlayer(player);
            } else if (player != null) {
                player.release();
            }
            // The reference is dropped after handoff, so a later onCancelled won't release a
            // player the owner now holds.
            this.player = null;
        } catch (PlayerException ex) {
        }
    }

    @Override
    protected Object doInBackground(String[] params) {
        try {
            return prepareSource(params);
        } catch (PlayerException ex) {
            return null;
        }
    }

    @Override
    protected void onCancelled() {
        if (loggingEnabled) {
            Logger.logDebug(this, CharDecoder.getChars("", 114));
        }
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        try {
            applyPlayer((MediaPlayer) result);
        } catch (PlayerException ex) {
        }
    }

    /**
     * Needs exactly one parameter and a live owner with both a root node and a Surface; otherwise
     * it returns null.
     */
    protected MediaPlayer prepareSource(String... params) {
        if (params.length == 0) {
            return null;
        }
        if (params.length > 1) {
            return null;
        }
        VideoPlayerHost owner = ownerRef.get();
        if (owner == null) {
            return null;
        }
        ComponentNode root = owner.getRootNode();
        Surface surface = owner.getSurface();
        if (root == null) {
            return null;
        }
        if (surface == null) {
            return null;
        }
        try {
            String url = params[0];
            if (url == null) {
                return null;
            }
            // A URL without the fixed prefix gets the root node's tag prepended, then loses its
            // first char. For example, tag "xdir/" and "a.mp4" give "xdir/a.mp4" and then
            // "dir/a.mp4".
            if (!url.startsWith(StringDecoder.subSequence(3843, ""))) {
                url = root.getTag() + url;
                if (url.length() > 1) {
                    url = url.substring(1);
                }
            }
            if (url == null) {
                return null;
            }
            player = new MediaPlayer();
            player.setDataSource(url);
            player.setSurface(surface);
            player.setLooping(owner.isLooping());
            player.prepare();
            return player;
        } catch (Exception e) {
            if (loggingEnabled) {
                Logger.logDebug(this, StringDecoder.subSequence(54, "") + e.getLocalizedMessage());
            }
            if (player != null) {
                player.release();
                player = null;
            }
            return null;
        }
    }
}
