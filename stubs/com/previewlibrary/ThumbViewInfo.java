// Stand-in for previewlibrary (com.previewlibrary), which no registry serves: one image given to the preview
// (the app's UserViewInfo); it travels to the preview screen inside the Intent.
package com.previewlibrary;

import java.io.Serializable;

public interface ThumbViewInfo extends Serializable {
    String getUrl();
}
