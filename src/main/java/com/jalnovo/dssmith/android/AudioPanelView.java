/*
 * Wraps an AudioPlayerView that fills the panel, with a fixed 100 by 50 button at the top that
 * toggles its playback. Nearly every StatusListener call is passed straight to the player. The
 * panel itself keeps only the attached node and its own visibility. It hides itself on start when
 * the player is not enabled and shows itself again in clear.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Audio panel: the node's sound with a button that pauses or resumes it.
 */

public class AudioPanelView extends FrameLayout implements StatusListener {

    /**
     * Node given to attach and returned by getRootNode; it stays null until attach runs.
     */
    protected ComponentNode config = null;

    // Plays the node's sound.
    private AudioPlayerView player = null;

    public AudioPanelView(Context context) {
        super(context);
        player = new AudioPlayerView(context);
        // The player is added before the button, and a FrameLayout draws its children in order, so
        // the button is drawn over the player.
        player.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP));
        addView(player);

        Button button = new Button(context);
        button.setText(StringDecoder.subSequence(71, ""));
        button.setLayoutParams(new FrameLayout.LayoutParams(100, 50, Gravity.TOP));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses when the player is playing; otherwise asks it to play, which first
                // prepares the source if the player has none.
                player.togglePlayback();
            }
        });
        addView(button);
    }

    //------------------------------------------------------
    // StatusListener
    //------------------------------------------------------

    @Override
    public void start() {

        player.start();
        // The whole panel is hidden, not only the player, so a disabled component takes no room on
        // the page.
        if(!player.isVisible()){
            setVisibility(View.GONE);
        }
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void resetState() {

        // Uses the panel's visibility: the player may start on its own only while the panel is
        // VISIBLE.
        if(isShowing()){
            player.resetState();
        }
    }

    @Override
    public void reset() {
        player.reset();
    }

    // Makes the panel visible again if it is enabled.
    @Override
    public void clear() {

        // player.isVisible reports the player's enabled flag. player.clear then makes the player
        // visible again, and resetState lets it start on its own once shown.
        if(player.isVisible() && getVisibility() == View.GONE){
            setVisibility(View.VISIBLE);
            player.clear();
            player.resetState();
        }
    }

    @Override
    public void attach(ComponentNode node) {

        config = node;
        player.attach(node);
    }

    @Override
    public void finish() {
        player.finish();
    }

    @Override
    public void refresh() {
        player.refresh();
    }

    @Override
    public String getName() {
        return player.getName();
    }

    @Override
    public String getTitle() {
        return player.getTitle();
    }

    @Override
    public void setTitle(String title) {
        player.setTitle(title);
    }

    @Override
    public boolean isVisible() {
        return player.isVisible();
    }

    @Override
    public void setActive(boolean active) {
        player.setActive(active);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public String getSummary() {
        return player.getSummary();
    }

    @Override
    public void setSummary(String summary) {
        player.setSummary(summary);
    }

    @Override
    public void setEnabled(boolean enabled) {
        player.setEnabled(enabled);
    }

    @Override
    public ComponentNode getRootNode() {
        return config;
    }
}
