/*
 * Builds and shows a dialog that cannot be cancelled. It has two text fields and three checkboxes,
 * each filled from the session settings that AppConfig holds now. The positive button builds a new
 * SessionSettings from the inputs and stores it back in AppConfig. The negative button closes the
 * dialog and calls onDismissed, which asks the owning ServerListActivity to clearSettingsDialog.
 * The activity is held only weakly: once it is collected, showSettingsDialog does nothing and
 * onDismissed skips the callback.
 */
package com.jalnovo.dssmith.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class SettingsDialogHelper
{
	protected ProgressDialog progressDialog = null;
	protected AlertDialog alertDialog = null;
	/**
	 * Weak, so this helper does not keep the activity reachable; every use reads it again and
	 * checks it for null.
	 */
	protected WeakReference<ServerListActivity> ownerRef = null;
	
	public SettingsDialogHelper(ServerListActivity activity)
	{
		ownerRef = new WeakReference<ServerListActivity>(activity);
	}

	/**
	 * In the code shown, only the negative button calls this; the positive button dismisses
	 * without it, so clearSettingsDialog runs only on cancel.
	 */
	protected void onDismissed()
	{
		try {
			ServerListActivity owner = ownerRef.get();
			if(owner == null) return;
			
			owner.clearSettingsDialog();
		}
		catch(CacheMissException nie) {
			
		}
	}

	public void showSettingsDialog()
	{
		// The activity serves as the Context for every view and the builder; if it has been
		// collected, the dialog is never built.
		Context ctx = ownerRef.get(); if(ctx == null) return;

		// When the settings are null, the fields stay empty and the boxes stay unchecked.
		SessionSettings settings = AppConfig.getInstance().getSessionSettings();
		LinearLayout root = new LinearLayout(ctx);
		LinearLayout tokenRow = new LinearLayout(ctx);
		LinearLayout hostRow = new LinearLayout(ctx);

		LinearLayout loginRow = new LinearLayout(ctx);
		LinearLayout testRow = new LinearLayout(ctx);
		LinearLayout licRow = new LinearLayout(ctx);

		root.setOrientation(LinearLayout.VERTICAL);
		tokenRow.setOrientation(LinearLayout.HORIZONTAL);
		hostRow.setOrientation(LinearLayout.HORIZONTAL);
		loginRow.setOrientation(LinearLayout.HORIZONTAL);
		testRow.setOrientation(LinearLayout.HORIZONTAL);
		licRow.setOrientation(LinearLayout.HORIZONTAL);

		// Declared final so the button listeners can read the typed text when clicked.
		final EditText tokenField = new SingleLineEditText(ctx);
		// setPadding takes pixels, so 20 pixels looks smaller on denser screens.
		tokenField.setPadding(20, 0, 20, 0);
		if(settings != null && settings.getToken() != null)
			tokenField.setText(settings.getToken());

		final EditText hostField = new SingleLineEditText(ctx);
		hostField.setPadding(20, 0, 20, 0);
		if(settings != null && settings.getHost() != null)
			hostField.setText(settings.getHost());

		TextView label = new TextView(ctx);
		label.setText(StringDecoder2.getChars("", 95));
		label.setTextColor(Color.WHITE);
		label.setPadding(20, 20, 20, 20);
		tokenRow.addView(label);
		tokenRow.addView(tokenField);

		label = new TextView(ctx);
		label.setText(StringDecoder2.getChars("", 158));
		label.setTextColor(Color.WHITE);
		label.setPadding(20, 20, 20, 20);
		hostRow.addView(label);
		hostRow.addView(hostField);

		label = new TextView(ctx);
		label.setText(StringDecoder.subSequence(92, ""));
		label.setTextColor(Color.WHITE);
		label.setPadding(20, 20, 20, 20);
		final CheckBox loginBox = new CheckBox(ctx);
		if(settings != null) loginBox.setChecked(settings.isLoggedIn());
		// The checkbox has no text of its own; the TextView beside it carries the caption.
		loginBox.setText("");
		loginRow.addView(label);
		loginRow.addView(loginBox);

		label = new TextView(ctx);
		label.setText(StringDecoder.subSequence(13, ""));
		label.setTextColor(Color.WHITE);
		label.setPadding(20, 20, 20, 20);
		final CheckBox testBox = new CheckBox(ctx);
		if(settings != null) testBox.setChecked(settings.isEnabled());
		testBox.setText("");
		testRow.addView(label);
		testRow.addView(testBox);

		label = new TextView(ctx);
		label.setText(StringDecoder.subSequence(183, ""));
		label.setTextColor(Color.WHITE);
		label.setPadding(20, 20, 20, 20);
		final CheckBox licBox = new CheckBox(ctx);
		if(settings != null) licBox.setChecked(settings.isActive());
		licBox.setText("");
		licRow.addView(label);
		licRow.addView(licBox);


		root.addView(tokenRow);
		root.addView(hostRow);
		root.addView(loginRow);
		root.addView(testRow);
		root.addView(licRow);


		// The white label text is chosen to stand out against this dark theme.
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx, AlertDialog.THEME_HOLO_DARK);
		
		builder.setTitle(StringDecoder2.getChars("", 1581));
		builder.setView(root);
		// With cancelling off, the back key and outside taps leave it open, so only the two
		// buttons close it.
		builder.setCancelable(false);

		// Replaces the stored settings with a new object instead of changing the old one. Empty
		// fields are saved as empty strings, not null.
		builder.setPositiveButton(StringDecoder.subSequence(-101, ""), new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	        	   
	        	   try {
					   String token = tokenField.getText().toString();
					   String host = hostField.getText().toString();

					   boolean login = loginBox.isChecked();
					   boolean test = testBox.isChecked();
					   boolean active = licBox.isChecked();

					   SessionSettings updated = new SessionSettings();
					   updated.setToken(token);
					   updated.setHost(host);
					   updated.setLoggedIn(login);
					   updated.setEnabled(test);
					   updated.setActive(active);

					   AppConfig.getInstance().setSessionSettings(updated);

					   dialog.dismiss();
	        	   }
	        	   catch(CacheMissException nie) {
	        		   
	        	   }
	           }
	       });
		// Discards the edits: nothing is written to AppConfig before the dialog closes.
		builder.setNegativeButton(StringDecoder2.getChars("", 5), new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	        	   try {
					   dialog.dismiss();
					   onDismissed();
	        	   }
	        	   catch(CacheMissException nie) {
	        		   
	        	   }
	           }
	       });

		AlertDialog dialog = builder.create();
		dialog.show();
	}
	

}
