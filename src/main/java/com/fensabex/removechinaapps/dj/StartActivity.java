/*
 * Entry of the mixer, which the home screen's Start button opens: it hands on to MainActivity.
 */
package com.fensabex.removechinaapps.dj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StartActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
