package com.by.yuquan.app.base.zxing.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.by.yuquan.app.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** the scanner (with the library's pinned colours and sizes) sits in the screen; a decoded code goes back as codedContent */
    @Test
    public void decodedTextIsTheResult() {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        ViewGroup preview = activity.findViewById(R.id.camera_preview);
        assertTrue(preview.getChildAt(0) instanceof ZXingScannerView);

        activity.handleResult(new Result("https://example.com/reg?invite=AB12", null, null, BarcodeFormat.QR_CODE));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("https://example.com/reg?invite=AB12", shadowOf(activity).getResultIntent().getStringExtra("codedContent"));
    }
}
