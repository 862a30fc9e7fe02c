// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: its deep link opener: starts the activity the link names.
package com.sigmob.sdk.base.common.device;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DeepLinkOpener {

    public static void open(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
