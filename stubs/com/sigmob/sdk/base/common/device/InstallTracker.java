// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: its install tracker, which gives the app a tracking id: made once,
// kept in its preferences, the listener told when it is first made.
package com.sigmob.sdk.base.common.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class InstallTracker {
    private final Context context;
    private final IdChangeListener listener;

    public InstallTracker(Context context, IdChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public synchronized TrackingId getTrackingId() {
        SharedPreferences preferences = PrefsHelper.getPreferences(context);
        String value = preferences.getString("track_id", null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            preferences.edit().putString("track_id", value).apply();
            listener.onIdChanged(null, new TrackingId(value));
        }
        return new TrackingId(value);
    }
}
