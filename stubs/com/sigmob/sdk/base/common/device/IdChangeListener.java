// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: the listener told when its tracking id changes.
package com.sigmob.sdk.base.common.device;

public interface IdChangeListener {
    void onIdChanged(TrackingId oldId, TrackingId newId);
}
