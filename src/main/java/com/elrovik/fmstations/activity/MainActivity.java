package com.elrovik.fmstations.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The screen that Start opens. The rest of the app is not in this code, so it is a plain screen
 * titled from the manifest.
 */
public class MainActivity extends AppCompatActivity {
}
