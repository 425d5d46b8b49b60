package dorbelor.com.safefiledelete;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by the hub's third button with no extras; shows its own layout.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads no intent extras; the hub starts it with none.
        setContentView(R.layout.activity_main);
    }
}
