package com.lanvalix.marathiukhaneapp;

import androidx.appcompat.app.AppCompatActivity;

/** Opened by DashboardActivity.showAdds, which nothing calls yet. */
public class ThankYouActivity extends AppCompatActivity {
}
