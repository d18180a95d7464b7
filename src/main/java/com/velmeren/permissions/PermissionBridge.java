package com.velmeren.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionBridge
{
	/**
	 * The permission is being requested
	 */
    static String PERMISSION_REQUESTING   = "REQUESTING";
    
    /**
     * The permission is already granted
     */
    static String PERMISSION_ALREADY_GRANTED = "ALREADY_GRANTED";
    

    
    /**
     * Check permission
     * @param  context 			The context to check against
     * @param  permission		The permission to check for, without the "android.permission." prefix
     * @return                  Returns true if the app has the permission
     */
    public static boolean CheckPermission(Context context, String permission) 
    {
    	// The prefix is always added, so a fully qualified name would come out doubled.
    	return ContextCompat.checkSelfPermission(context, "android.permission." + permission) == PackageManager.PERMISSION_GRANTED;
    }
    
    
    
    /**
     * Check whether a rationale should be shown for the permission
     * @param  context 			The activity context
     * @param  permission		The permission to check, without the "android.permission." prefix
     * @return                  True if the permission was requested before and denied
     */
    public static boolean HasRequestedPermission(Context context, String permission) 
    {
    	// Also false when the permission was never requested or was denied for good, so false
    	// alone does not mean never asked. Throws if the context is not an Activity.
    	return ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission." + permission);
    }
    
    
    /**
     * Request permission
     * @param  context 			The activity context
     * @param  permission		The permission that's being requested, without the "android.permission." prefix
     * @return                  PERMISSION_ALREADY_GRANTED or PERMISSION_REQUESTING
     */
    public static String RequestPermission(Context context, String permission) 
    {
    	if (CheckPermission(context, permission))
    	{
    		return PERMISSION_ALREADY_GRANTED;
    	}
    	else
    	{
    		// Asynchronous: the result arrives later in the activity's permission-result callback
    		// with request code 0, so REQUESTING means not granted yet. The context must be an
    		// Activity or the cast throws.
    		ActivityCompat.requestPermissions((Activity)context, new String[]{ "android.permission." + permission }, 0);
        	return PERMISSION_REQUESTING;
    	}
    }
}
