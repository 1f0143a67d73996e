package com.facebook.ads;

import android.app.Activity;

/**
 * Test fixture: an activity under the class name of Facebook's full-screen ad activity.
 */
public class AudienceNetworkActivity extends Activity {
}
