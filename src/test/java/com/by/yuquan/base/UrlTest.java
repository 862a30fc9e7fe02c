/*
 * Checks that Url builds its endpoint strings from the BIZID, BASEURL and HTMLBASEURL meta-data
 * read from the app's manifest, and that setting BIZID and calling setAttributeValue rebuilds
 * them.
 */
package com.by.yuquan.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlTest {

    @Test
    public void endpointsComeFromTheManifestsBackendAndBizid() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationInfo ai = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        Bundle meta = ai.metaData;
        Url url = Url.getInstance();
        url.init(meta.getInt("BIZID"), meta.getString("BASEURL"), meta.getString("HTMLBASEURL"));

        assertEquals("http://127.0.0.1:18080/api/1000/amoy_v2/auth/login", url.MOBILE_OR_WX_LOGIN);
        assertEquals("http://127.0.0.1:18080/api/1000/amoy/user/user-info", url.USER_INFO);
        // MOBILE_SCAN is expected to carry the fixed segment w1 and not the BIZID.
        assertEquals("http://127.0.0.1:18080/api/w1/share/download", url.MOBILE_SCAN);

        // Assigning BIZID alone does not change the strings; setAttributeValue recomputes them,
        // after which USER_INFO is expected to carry 7 in place of 1000.
        url.BIZID = 7;
        url.setAttributeValue();
        assertEquals("http://127.0.0.1:18080/api/7/amoy/user/user-info", url.USER_INFO);
    }
}
