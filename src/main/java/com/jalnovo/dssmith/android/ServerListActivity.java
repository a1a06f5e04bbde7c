package com.jalnovo.dssmith.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * The HOME profile's first screen: a header bar whose button opens the settings dialog (host and
 * token the server addresses come from).
 */
public class ServerListActivity extends Activity {

	private SettingsDialogHelper settingsHelper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// Raw pixels, as OverlayLayout sizes its own views.
		root.addView(new OverlayLayout(this), LinearLayout.LayoutParams.MATCH_PARENT, 80);
		setContentView(root);
	}

	public void showSettingsDialog() {
		settingsHelper = new SettingsDialogHelper(this);
		settingsHelper.showSettingsDialog();
	}

	public void clearSettingsDialog() {
		settingsHelper = null;
	}
}
