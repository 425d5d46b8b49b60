/*
 * Home screen: it loads its layout, gets the app's analytics instance, asks for read access to
 * external storage if it is not yet granted, and wires four buttons that each open a different
 * activity. The permission prompt does not block, so the buttons are wired whatever the user
 * answers.
 */
package dorbelor.com.safefiledelete;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import com.google.firebase.analytics.FirebaseAnalytics;

public class PrincipalScreen extends Activity {
    /**
     * Set once in onCreate from the app-wide analytics instance.
     */
    private FirebaseAnalytics mFirebaseAnalitycs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.principalscreen);
        mFirebaseAnalitycs = FirebaseAnalytics.getInstance(this);
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Any result other than granted, such as a denial, triggers the request.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 tags this request in the result callback.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        // Each button ID must exist in the principalscreen layout, or findViewById returns null
        // and the listener call throws.
        Button getl = (Button) findViewById(R.id.button);
        getl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explicit intent with no extras, so the target starts from its own defaults.
                Intent i = new Intent(PrincipalScreen.this, FilesList.class);
                startActivity(i);
            }
        });
        Button bsk = (Button) findViewById(R.id.button2);
        bsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PrincipalScreen.this, BasketList.class);
                startActivity(i);
            }
        });
        Button bsz = (Button) findViewById(R.id.button3);
        bsz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PrincipalScreen.this, MainActivity.class);
                startActivity(i);
            }
        });
        Button bst = (Button) findViewById(R.id.button4);
        bst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PrincipalScreen.this, FilesByType.class);
                startActivity(i);
            }
        });
    }


}
