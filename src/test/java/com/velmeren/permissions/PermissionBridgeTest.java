/*
 * Checks PermissionBridge against Robolectric's shadow permission state, passing the short name
 * "CAMERA" where the bridge is expected to use the full Android permission string. Each test reads
 * the bridge once, changes shadow state through grantCamera or the package manager shadow, then
 * reads it again.
 */
package com.velmeren.permissions;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class PermissionBridgeTest
{
    static final String CAMERA = "android.permission.CAMERA";
    /**
     * JUnit builds a new test instance per test method, so every test starts with a fresh activity
     * and no grants.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    void grantCamera()
    {
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
    }

    @Test
    public void checkFollowsGrant()
    {
        assertFalse(PermissionBridge.CheckPermission(activity, "CAMERA"));
        grantCamera();
        assertTrue(PermissionBridge.CheckPermission(activity, "CAMERA"));
    }

    @Test
    public void rationaleFollowsPackageManager()
    {
        assertFalse(PermissionBridge.HasRequestedPermission(activity, "CAMERA"));
        // The bridge's answer is expected to track only this rationale flag, which starts false.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        assertTrue(PermissionBridge.HasRequestedPermission(activity, "CAMERA"));
    }

    @Test
    public void requestAsksWithCodeZeroUntilGranted()
    {
        assertEquals("REQUESTING", PermissionBridge.RequestPermission(activity, "CAMERA"));
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] { CAMERA }, request.requestedPermissions);
        // Request code zero is asserted because callers matching results depend on it.
        assertEquals(0, request.requestCode);
        grantCamera();
        assertEquals("ALREADY_GRANTED", PermissionBridge.RequestPermission(activity, "CAMERA"));
    }

    @Test
    public void requestFromNonActivityThrowsUnlessGranted()
    {
        Context application = activity.getApplication();
        // An application context is not an Activity, so the request is expected to fail, while the
        // grant check must come first.
        assertThrows(ClassCastException.class, () -> PermissionBridge.RequestPermission(application, "CAMERA"));
        grantCamera();
        assertEquals("ALREADY_GRANTED", PermissionBridge.RequestPermission(application, "CAMERA"));
    }
}
