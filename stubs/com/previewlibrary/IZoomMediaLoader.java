// Stand-in for previewlibrary (com.previewlibrary), which no registry serves: the image loader the app hands to
// ZoomMediaLoader; the preview asks it to show each image.
package com.previewlibrary;

import android.content.Context;
import android.widget.ImageView;

public interface IZoomMediaLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
