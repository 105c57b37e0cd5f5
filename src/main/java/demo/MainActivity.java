package demo;

import android.app.Activity;

/**
 * The screen that Agree, and every launch after it, opens from PrivacyActivity.
 */
public class MainActivity extends Activity {
}
