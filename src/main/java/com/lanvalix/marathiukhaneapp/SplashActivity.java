/*
 * Shows the splash layout with the screen kept on and the action bar hidden, then after one second
 * starts the dashboard and finishes itself, so pressing back from the dashboard does not return
 * here.
 */
package com.lanvalix.marathiukhaneapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {

    TextView text;
    Timer buttonTimer;
    String htmlMessage = "लग&#2381;न&#2366;त&#2381;त ल&#2366;गत&#2366;त ह&#2366;र आण&#2368; त&#2369;र&#2375; <br/>.... च&#2381;य&#2366; न&#2366;व घ&#2375;ण&#2381;य&#2366;च&#2366; आग&#2371;ह&#2381; आत&#2366; प&#2369;र&#2375;";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_splash);

        text = findViewById(R.id.text);


        buttonTimer = new Timer();
        // The task runs on the Timer's background thread after 1000 ms, and the finish call there
        // removes the splash from the back stack.
        buttonTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, DashboardActivity.class);
                startActivity(i);
                finish();
            }
        }, 1000);



    }

    /** Leaving or rotating within the second cancels the pending start and ends the Timer's thread. */
    @Override
    protected void onDestroy() {
        buttonTimer.cancel();
        super.onDestroy();
    }
}
