// Stand-in for Google Play services Instance ID (gms.iid): a random token made once per install.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Ignores getToken's arguments and keeps one random UUID in preferences, unlike Play services,
 * which fetches tokens from Google servers.
 */
public class InstanceID {
    private static final String PREFS = "instance_id_stand_in";
    private static final String TOKEN_KEY = "token";

    private final Context context;

    private InstanceID(Context context) {
        this.context = context.getApplicationContext();
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public synchronized String getToken(String authorizedEntity, String scope) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(TOKEN_KEY, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(TOKEN_KEY, token).commit();
        }
        return token;
    }
}
