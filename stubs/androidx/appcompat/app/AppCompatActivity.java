package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for androidx.appcompat's AppCompatActivity: Maven puts no AAR on a class path and its
 * resources would need the whole Android build, so this is an Activity and nothing more.
 */
public class AppCompatActivity extends Activity {
}
