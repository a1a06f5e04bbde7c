/*
 * Builds a black bar with a text label on its leading edge and a settings button on its trailing
 * edge. Tapping the button logs a debug line and asks the hosting ServerListActivity to show its
 * settings dialog. The constructor wires that button to the listener from createSettingsListener,
 * which calls openSettings, which reaches the activity through getContext.
 */
package com.jalnovo.dssmith.android;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class OverlayLayout extends FrameLayout {
    /**
     * Must be a ServerListActivity, because openSettings casts the context back to it.
     */
    public OverlayLayout(final ServerListActivity activity) {
        super(activity);
        setBackgroundColor(Color.BLACK);
        TextView headline = new TextView(activity);
        headline.setText(StringDecoder.subSequence(3, "WT@~wdfxn~"));
        headline.setTextColor(Color.WHITE);
        // START gravity follows layout direction, so in right-to-left locales the label and its
        // 40-pixel margin move to the right side.
        LayoutParams headlineParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START);
        headlineParams.setMarginStart(40);
        headline.setLayoutParams(headlineParams);
        addView(headline);


        Button settingsButton = new Button(activity);
        settingsButton.setText("");
        settingsButton.setBackgroundColor(Color.RED);
        settingsButton.setBackgroundResource(UiResources.getSettingsIconId());
        // These layout sizes and margins are raw pixels, so the button's physical size varies with
        // screen density.
        LayoutParams params = new LayoutParams(50, 50, Gravity.CENTER_VERTICAL | Gravity.END);
        params.setMarginEnd(20);
        settingsButton.setLayoutParams(params);

        settingsButton.setOnClickListener(createSettingsListener(settingsButton));


        addView(settingsButton);

    }

    /**
     * Returns a listener bound to this overlay instance; null comes back only if building it
     * throws ViewGuardException.
     */
    final View.OnClickListener createSettingsListener(Button button) {
        try {
            return new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        Logger.logDebug(this, StringDecoder2.getChars("qaabxv9i~hiwqgr", 19));
                        // The qualified this is needed because a plain this inside the listener
                        // means the anonymous class, as in the log call above.
                        OverlayLayout.this.openSettings();
                    } catch (ViewGuardException e) {
                    }
                }
            };
        } catch (ViewGuardException e) {
            return null;
        }
    }

    /**
     * Asks the activity to show its settings dialog.
     */
    public void openSettings() {
        try {
            ((ServerListActivity) getContext()).showSettingsDialog();
        } catch (ViewGuardException e) {
        }
    }

}
