// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: its installer of downloaded ad apps: where the apk lies, and the log it
// leaves beside it.
package com.sigmob.sdk.base.common.device;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.sigmob.sdk.base.models.BaseAdUnit;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class ApkInstaller {

    public static String getFilePath(Context context, Uri uri) {
        return uri.getPath();
    }

    public static File getDownloadDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    public static void writeInstallLog(BaseAdUnit adUnit, String path) throws IOException {
        FileWriter writer = new FileWriter(path);
        try {
            writer.write(adUnit.getMaterial().interaction_type + " " + adUnit.getMaterial().deeplink_url);
        } finally {
            writer.close();
        }
    }
}
