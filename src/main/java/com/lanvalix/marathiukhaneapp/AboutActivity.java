package com.lanvalix.marathiukhaneapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the app's name and a short text about it. */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_about);
    }
}
