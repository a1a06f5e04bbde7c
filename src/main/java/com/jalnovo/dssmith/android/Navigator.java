/*
 * Each launch method builds an explicit Intent for one activity class, adds decoder-keyed extras
 * where needed and starts it from the given context. openDetail, openWebView and openWhenReady
 * also finish the caller, so their context must be an Activity. routeByState and routeForState
 * pick a destination from UiResources.currentProfile and, for the STORE profile in routeByState,
 * from AppConfig's item state. The singleton's handler drives the delayed retries of
 * openWhenReady. showAlert builds a custom dark dialog with optional vibration and notification
 * sound.
 */
package com.jalnovo.dssmith.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.welvovel.tpviewer.activities.SplashActivity;
import com.welvovel.tpviewer.enterprise.EnterpriseKioskActivity;
import com.welvovel.tpviewer.store.RRTPStoreSubscriptionActivity;

// Controls the navigation between the activities of the application.
// This is implemented as a global singleton.
public class Navigator {
    private static Navigator instance = null;
    /**
     * Created with the singleton, so it binds to the Looper of the thread that first calls
     * getInstance; that thread must have a Looper, normally the main thread, or the constructor
     * throws.
     */
    private final Handler handler = new Handler();
    public ComponentName componentName = null;
    private boolean active = false;

    private Navigator() {
    }

    public static Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    /**
     * Starts the server list without finishing the caller, so the current activity stays on the
     * back stack.
     */
    public void launchHome(Context context) {
        try {
            Intent intent = new Intent(context, ServerListActivity.class);
            context.startActivity(intent);
        } catch (ParseException ex) {
        }
    }

    // Check for play services
    public boolean checkPlayServices(Activity activity) {
        // Returns true only on SUCCESS. A user-resolvable error shows Play services' own dialog
        // with 9000 as its request code and leaves the activity open. Any other error is logged
        // and the activity is finished.
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(activity, resultCode, 9000).show();
            } else {
                Logger.logDebug(this, StringDecoder.subSequence(98, ""));
                activity.finish();
            }
            return false;
        }
        return true;
    }

    public void launchMain(Context context) {
        try {
            Intent intent = new Intent(context, MainActivity2.class);
            context.startActivity(intent);
        } catch (ParseException ex) {
        }
    }

    /**
     * context must be an Activity: the cast before finish throws ClassCastException, which the
     * ParseException handler does not catch.
     */
    public void openDetail(Context context, String path) {
        try {
            AnalyticsManager.get().hasName();

            Intent intent = new Intent(context, HostActivity.class);
            // The receiving activity must read the path with the same decoder-produced key.
            intent.putExtra(StringDecoder.subSequence(625, ""), path);

            // Close current Activity and Open next one
            ((Activity) context).finish();
            // Starting after finish still works, because finish only schedules the activity's
            // destruction.
            context.startActivity(intent);
        } catch (ParseException ex) {
        }
    }

    /**
     * Puts item.getUrl() and item.getId() in two extras under decoder-produced keys. The splash
     * screen opens on top of the current activity, which is not finished.
     */
    public void launchSplashWith(Context context, ItemRecord item) {
        try {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.putExtra(StringDecoder.subSequence(-28, ""), item.getUrl());
            intent.putExtra(CharDecoder.getChars("", 663), item.getId());
            context.startActivity(intent);
        } catch (ParseException ex) {
        }
    }

    /**
     * NONE goes to main, HOME to the server list, and ENTERPRISE and KIOSK to the kiosk activity.
     * STORE depends on AppConfig's state. A profile matching none of these branches starts
     * nothing.
     */
    public void routeByState(Context context) {
        try {
            if (UiResources.currentProfile == AppConfig.Mode.NONE) {
                launchMain(context);
            } else if (UiResources.currentProfile == AppConfig.Mode.HOME) {
                launchHome(context);
            } else if (UiResources.currentProfile == AppConfig.Mode.ENTERPRISE || UiResources.currentProfile == AppConfig.Mode.KIOSK) {
                launchKiosk(context);
            } else if (UiResources.currentProfile == AppConfig.Mode.STORE) {
                // A READY state is used up: it is reset to IDLE before main opens, so the next
                // call with no other change falls to the final branch.
                if (AppConfig.getInstance().getState() == AppConfig.ItemState.READY) {
                    AppConfig.getInstance().setState(AppConfig.ItemState.IDLE);
                    launchMain(context);
                } else if (AppConfig.getInstance().getState() != AppConfig.ItemState.IDLE && AppConfig.getInstance().getState() == AppConfig.ItemState.LOCKED) {
                    launchHome(context);
                } else {
                    launchMain(context);
                }
            }
        } catch (ParseException ex) {
        }
    }

    /**
     * Unlike routeByState, any profile other than HOME, KIOSK or ENTERPRISE (STORE included) opens
     * main without checking AppConfig's state, and no exception is caught here.
     */
    public void routeForState(Context context) {
        if (UiResources.currentProfile == AppConfig.Mode.HOME) {
            launchHome(context);
        } else if (UiResources.currentProfile == AppConfig.Mode.KIOSK || UiResources.currentProfile == AppConfig.Mode.ENTERPRISE) {
            launchKiosk(context);
        } else {
            launchMain(context);
        }
    }

    public void launchKiosk(Context context) {
        try {
            Intent intent = new Intent(context, EnterpriseKioskActivity.class);
            context.startActivity(intent);
        } catch (ParseException ex) {
        }
    }

    /**
     * Passes the URL under a decoder-produced key and finishes the caller first, so context must
     * be an Activity.
     */
    public void openWebView(Context context, String url) {
        try {
            AnalyticsManager.get().hasName();
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(CharDecoder.getChars("", 73), url);
            ((Activity) context).finish();
            context.startActivity(intent);
        } catch (ParseException ex) {
        }
    }

    /**
     * The second extra is item.getCode() with every occurrence of a decoder-produced substring
     * replaced by item.getDetails().getValue(). That value is also sent on its own in the third
     * extra.
     */
    public void launchStore(Context context, ItemRecord item) {
        try {
            Intent intent = new Intent(context, RRTPStoreSubscriptionActivity.class);
            intent.putExtra(StringDecoder.subSequence(192, ""), item.getUrl());
            intent.putExtra(StringDecoder.subSequence(143, ""), item.getCode().replace(CharDecoder.getChars("", 240), item.getDetails().getValue()));
            intent.putExtra(CharDecoder.getChars("", 3), item.getDetails().getValue());
            context.startActivity(intent);
        } catch (ParseException ex) {
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        try {
            this.active = active;
        } catch (ParseException ex) {
        }
    }

    // Retries every 200 ms while the tracker reports true, then opens the host activity
    public void openWhenReady(final Context context, final String url) {
        // Each retry goes through getInstance, which returns this same object, and posts on its
        // handler. The context and URL stay referenced by the pending Runnable until it runs. Once
        // hasName() returns false, the caller is finished and the host activity is started with
        // the URL extra.
        try {
            if (AnalyticsManager.get().hasName()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Navigator.getInstance().openWhenReady(context, url);
                        } catch (ParseException ex) {
                        }
                    }
                }, 200);
            } else {
                Intent intent = new Intent(context, HostActivity.class);
                intent.putExtra(StringDecoder.subSequence(214, ""), url);
                // Close previous Activity and open newer one
                ((Activity) context).finish();
                context.startActivity(intent);
            }
        } catch (ParseException ex) {
        }
    }

    /**
     * Builds the dialog content in code: a centered vertical stack of the notification icon on a
     * dark gray rounded background, a bold light gray title and a white message. With notify set,
     * it also vibrates and plays the default notification sound once.
     */
    public void showAlert(Context context, String title, String message, boolean notify) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setPadding(0, 20, 0, 0);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        ImageView ivLogo = new ImageView(context);
        ivLogo.setImageResource(UiResources.getNotificationIconId());
        ivLogo.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The rounded-corners resource must inflate to a GradientDrawable, or this cast throws
        // ClassCastException.
        GradientDrawable drawable = (GradientDrawable) ResourcesCompat.getDrawable(context.getResources(), UiResources.getRoundedCornersId(), null);
        drawable.setColor(Color.DKGRAY);
        ivLogo.setBackground(drawable);
        linearLayout.addView(ivLogo);

        TextView textTitle = new TextView(context);
        textTitle.setText(title);
        textTitle.setTextColor(Color.LTGRAY);
        textTitle.setTypeface(null, Typeface.BOLD);
        textTitle.setTextSize(20);
        textTitle.setGravity(Gravity.CENTER);
        textTitle.setPadding(20, 10, 20, 0);
        textTitle.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(textTitle);

        TextView textMessage = new TextView(context);
        textMessage.setText(message);
        textMessage.setTextColor(Color.WHITE);
        textMessage.setTextSize(16);
        textMessage.setGravity(Gravity.CENTER);
        textMessage.setPadding(20, 20, 20, 40);
        linearLayout.addView(textMessage);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
        builder.setView(linearLayout);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
        if (context instanceof HostActivity) {
            // The window size is set after show so that it overrides the layout the dialog applies
            // when shown. The 600 pixel width applies only when the context is a HostActivity.
            dialog.getWindow().setLayout(600, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (notify) {
            // The service keys come from StringDecoder; the casts expect a Vibrator and an
            // AudioManager.
            Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.subSequence(1045, ""));
            vibrator.vibrate(new long[]{}, -1);
            final AudioManager audio = (AudioManager) context.getSystemService(StringDecoder.subSequence(35, ""));
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            MediaPlayer mp = MediaPlayer.create(context, notification);
            // Without a default notification sound, create returns null and the method returns
            // after vibrating, with nothing to play.
            if (mp == null) return;

            try {
                // A failure while reading or applying the volume is ignored, and the sound plays
                // at whatever volume the player already has.
                int volume = audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
                mp.setVolume(volume / 7.0f, volume / 7.0f);
            } catch (Exception ex) {

            }
            mp.start();
            // The listener resets and releases the player when playback ends, since no other
            // reference to it is kept.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        mp.reset();
                        mp.release();
                    } catch (ParseException ex) {
                    }
                }
            });
        }
    }
}
