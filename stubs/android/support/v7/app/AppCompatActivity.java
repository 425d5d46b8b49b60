/*
 * Stand-in for the support library's AppCompatActivity (com.android.support:appcompat-v7), whose
 * dependencies are not served here: a plain framework Activity.
 */
package android.support.v7.app;

import android.app.Activity;

/**
 * No AppCompat theme check, which the real class enforces.
 */
public class AppCompatActivity extends Activity {
}
