/*
 * Runs without a backend. It grants the camera permission, clicks the scan button and checks that
 * CaptureActivity is started for a result. It then builds that capture activity with the same
 * Intent, hands it a decoded QR result, and passes its result code and Intent back to the bind
 * activity. The bind activity must then put the link's invite parameter into the code field.
 */
package com.by.yuquan.app.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.zxing.android.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Binding an inviter: the scan button opens the scanner, the scanned invitation link fills in its code. */
@RunWith(RobolectricTestRunner.class)
public class MyBindInvitationCodeActivityTest {

    @Test
    public void scannedInvitationLinkFillsInTheCode() {
        // Granted before the bind activity is built and the scan button is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MyBindInvitationCodeActivity bind = Robolectric.buildActivity(MyBindInvitationCodeActivity.class).setup().get();
        bind.findViewById(R.id.iv_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(bind).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        // Built from scan.intent, so it gets the same extras as the launch the click asked for.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        capture.handleResult(new Result("https://example.com/reg?invite=AB12", null, null, BarcodeFormat.QR_CODE)); // what the camera decodes
        // receiveResult delivers the result that CaptureActivity set to the bind activity's result
        // handling.
        shadowOf(bind).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // Example: the link's invite=AB12 must fill in exactly AB12.
        assertEquals("AB12", ((EditText) bind.findViewById(R.id.et_invitation_code)).getText().toString());
    }
}
