/*
 * Shows the app's home screen of category tiles. Each category tile reads a bundled JSON asset
 * into one string and passes it, with a title and two Y/N flags, to ShowMessageActivity. The
 * favourites tile reads a string from shared preferences instead. onCreate depends on findViews
 * filling the tile fields before it attaches the click listeners. If a connection is detected at
 * creation, it also requests a banner ad and an interstitial ad, which onPause, onResume and
 * onDestroy then manage. A local broadcast receiver is active only between onResume and onPause.
 * Back press opens a confirmation dialog instead of closing straight away.
 */
package com.lanvalix.marathiukhaneapp;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lanvalix.marathiukhaneapp.helper.ConnectionDetector;

import java.io.IOException;
import java.io.InputStream;

/**
 * The fields are shared across lifecycle callbacks. cd and pref are assigned in onCreate and read
 * later by onPause, onResume and loadFavourite, so none of those may run before onCreate.
 */
public class DashboardActivity extends AppCompatActivity {


    /**
     * Built in onCreate, registered in onResume and unregistered in onPause, so it is non-null by
     * the time it is registered.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Created only when onCreate detects a connection, and otherwise left null.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Captures the activity itself when the field is initialised; it is used as the context for
     * toasts, the exit dialog and ConnectionDetector.
     */
    private Context context = this;
    private LinearLayout llNavardev, llNavari, llLagn, llSan, llGrahpravesh, llGamtidarp, llOthers, llAbout;
    private LinearLayout llShare, llRate, llSaptpadi, llGhasbharni, llRutuwar, llDohale;
    /**
     * Opened on the "FAVOURITEPREF" file in onCreate; loadFavourite reads the "favourite" key from
     * it.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Holds the last value returned by loadFavourite.
     */
    String favourite;
    ConnectionDetector cd;
    private AdView mAdView, mAdView1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before setContentView so the layout is inflated into a window
        // that is already fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_dashboard);
        // Must follow setContentView and precede the listener setup; otherwise findViewById
        // returns null and the setOnClickListener calls below would throw.
        findViews();
        pref = getApplicationContext().getSharedPreferences("FAVOURITEPREF", MODE_PRIVATE);
        editor = pref.edit();
        // Each category tile follows the same steps on click: it loads its asset on the main
        // thread and sends the text as "message", a Y/N "add" flag, a display title as "name", and
        // "f" set to "N" for a list that is not the favourites.
        llNavardev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // loadNavara returns null if the asset cannot be read, in which case the "message"
                // extra is null.
                String text = loadNavara();
                Intent intent = new Intent(DashboardActivity.this, ShowMessageActivity.class);
                intent.putExtra("message", text);
                intent.putExtra("add", "N");
                intent.putExtra("name", "नवरदेवाचे उखाणे");
                intent.putExtra("f","N");
                startActivity(intent);
            }
        });

        llNavari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = loadNavarii();
                Intent intent = new Intent(DashboardActivity.this, ShowMessageActivity.class);
                intent.putExtra("message", text);
                intent.putExtra("add", "N");
                intent.putExtra("name", "नवरीचे उखाणे");
                intent.putExtra("f","N");
                startActivity(intent);
            }
        });

        llLagn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = loadLagn();
                Intent intent = new Intent(DashboardActivity.this, ShowMessageActivity.class);
                intent.putExtra("message", text);
                intent.putExtra("add", "N");
                intent.putExtra("name", "लग्नातील उखाणे");
                intent.putExtra("f","N");
                startActivity(intent);
            }
        });

        llSan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = loadSanwar();
                Intent intent = new Intent(DashboardActivity.this, ShowMessageActivity.class);
                intent.putExtra("message", text);
                intent.putExtra("add", "N");
                intent.putExtra("name", "सणवार उखाणे");
                intent.putExtra("f","N");
                startActivity(intent);
            }
        });

        llGrahpravesh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = loadGrahpravesh();
                Intent intent = new Intent(DashboardActivity.this, ShowMessageActivity.class);
                intent.putExtra("message", text);
                intent.putExtra("add", "N");
                intent.putExtra("name", "गृहप्रवेश उखाणे");
                intent.putExtra("f","N");
                startActivity(intent);
            }
        });

        // This tile and the ghas bharni tile pass "add" as "Y"; the other fixed categories pass
        // "N".
        llGamtidarp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = loadGamtidar();
                Intent intent = new Intent(DashboardActivity.this, ShowMessageActivity.class);
                intent.putExtra("message", text);
                intent.putExtra("add", "Y");
                intent.putExtra("name", "गमतीदार उखाणे");
                intent.putExtra("f","N");
                startActivity(intent);
            }
        });
        llSaptpadi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = loadSaptapadi();
                Intent intent = new Intent(DashboardActivity.this, ShowMessageActivity.class);
                intent.putExtra("message", text);
                intent.putExtra("add", "N");
                intent.putExtra("name", "सप्तपदी उखाणे");
                intent.putExtra("f","N");
                startActivity(intent);
            }
        });
        llDohale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = loadDohale();
                Intent intent = new Intent(DashboardActivity.this, ShowMessageActivity.class);
                intent.putExtra("message", text);
                intent.putExtra("add", "N");
                intent.putExtra("name", "डोहाळे जेवण उखाणे");
                intent.putExtra("f","N");
                startActivity(intent);
            }
        });

        llRutuwar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = loadRutuwar();
                Intent intent = new Intent(DashboardActivity.this, ShowMessageActivity.class);
                intent.putExtra("message", text);
                intent.putExtra("add", "N");
                intent.putExtra("name", "ऋतुवार उखाणे");
                intent.putExtra("f","N");
                startActivity(intent);
            }
        });
        llGhasbharni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = loadGhasBharawani();
                Intent intent = new Intent(DashboardActivity.this, ShowMessageActivity.class);
                intent.putExtra("message", text);
                intent.putExtra("add", "Y");
                intent.putExtra("name", "घास भरवणी उखाणे");
                intent.putExtra("f","N");
                startActivity(intent);
            }
        });

        // Favourites come from preferences, not from an asset, and this tile is the only one that
        // sets "f" to "Y".
        llOthers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = loadFavourite();
                // Because the stored key defaults to "", a missing key and a saved empty string
                // both give the toast and open no screen.
                if (text.equals("")){
                    Toast.makeText(context,"No Favourite Ukhane Added",Toast.LENGTH_SHORT).show();
                }else {

                    Intent intent = new Intent(DashboardActivity.this, ShowMessageActivity.class);
                    intent.putExtra("message", text);
                    intent.putExtra("add", "Y");
                    intent.putExtra("name", "My Favourite उखाणे");
                    intent.putExtra("f", "Y");
                    startActivity(intent);
                }
            }
        });

        // The About screen receives the lagn asset text plus a "type" flag but no "name" extra.
        llAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = loadLagn();
                Intent intent = new Intent(DashboardActivity.this, AboutActivity.class);
                intent.putExtra("message", text);
                intent.putExtra("add", "N");
                intent.putExtra("type", "Y");
                startActivity(intent);
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareMyApp();
            }
        });
        llRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateMyApp();
            }
        });
        // Connectivity is sampled once here to decide whether any ad is requested; onPause and
        // onResume check it again on each call.
        cd = new ConnectionDetector(context);
        mAdView = findViewById(R.id.adView);
        if (cd.isConnectingToInternet()) {
            mAdView.setVisibility(View.VISIBLE);
            // The interstitial is requested in advance so that showInterstitial can display it as
            // soon as isLoaded reports true.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }
            });

            AdRequest adRequest1 = new AdRequest.Builder().build();
            // The listener is attached before loadAd so that a failure on the first request is
            // still delivered.
            mAdView.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(int arg0) {
                    // A failed request hides the banner, so its area does not stay empty on
                    // screen.
                    mAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();

                }

                @Override
                public void onAdLoaded() {
                }

            });
            mAdView.loadAd(adRequest1);

        } else {
            // Offline, no request is made, but mAdView itself is still non-null, so onDestroy will
            // still destroy it.
            mAdView.setVisibility(View.GONE);
        }


        // Dispatches on the action string. Both actions reach the receiver because onResume
        // registers it under two filters.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    // Logs the stored registration id after the topic subscription has been
                    // started.
                    displayFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String message = intent.getStringExtra("message");
                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();


                }
            }
        };

        // Logs whatever registration id is already stored at startup, before any broadcast
        // arrives.
        displayFirebaseRegId();

    }


    /**
     * Reads "regId" from the "ah_firebase" preferences. TextUtils.isEmpty treats both a missing
     * value (null) and "" as not yet received.
     */
    private void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String regId = pref.getString("regId", null);

        Log.e("REG", "Firebase reg id: " + regId);

        if (!TextUtils.isEmpty(regId))
            Log.e("Firebase Reg Id: ", regId);
        else
            Log.e("Firebase Reg Id: ", "Firebase Reg Id is not received yet!");
    }

    /**
     * The isLoaded check keeps show from being called while the request is still pending or has
     * failed.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    /**
     * Opens a plain-text share chooser. Any exception is caught and ignored, so a failure leaves
     * the user on the dashboard with no message.
     */
    public void shareMyApp() {

        try {


            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you our मराठी उखाणे Android Application, Kindly install . Your feedback will be valuable to us" + "\n\n\n\n" + "https://play.google.com/store/apps/details?id=com.lanvalix.marathiukhaneapp" + "\n\n");
            startActivity(Intent.createChooser(sharingIntent, "choose one"));

        } catch (Exception e) {
        }
    }

    /**
     * Tries the store app's market URI first. NO_HISTORY keeps the opened store screen out of the
     * history stack once the user leaves it, and NEW_DOCUMENT with MULTIPLE_TASK opens it as a
     * separate task.
     */
    public void rateMyApp() {
        Uri uri = Uri.parse("market://details?id=" + "com.lanvalix.marathiukhaneapp");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // no market app installed, fall back to the web store page
            try {
                // This is the fallback for devices that have no handler for market URIs; if this
                // also fails, the error is ignored.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "com.lanvalix.marathiukhaneapp")));
            } catch (Exception e1) {

            }
        }
    }

    /**
     * Binds every tile field to its layout id. onCreate dereferences each of these fields, so each
     * id must exist in activity_dashboard.
     */
    private void findViews() {
        llNavardev = findViewById(R.id.llNavardev);
        llNavari = findViewById(R.id.llNavari);
        llLagn = findViewById(R.id.llLagn);
        llSan = findViewById(R.id.llSan);
        llGrahpravesh = findViewById(R.id.llGrahpravesh);
        llGamtidarp = findViewById(R.id.llGamtidarp);
        llOthers = findViewById(R.id.llOthers);
        llAbout = findViewById(R.id.llAbout);
        llSaptpadi = findViewById(R.id.llSaptpadi);
        llGhasbharni = findViewById(R.id.llGhasbharni);
        llRutuwar = findViewById(R.id.llRutuwar);
        llDohale = findViewById(R.id.llDohale);
        llShare = findViewById(R.id.llShare);
        llRate = findViewById(R.id.llRate);
    }


    /**
     * Unregistering here pairs with the registration in onResume, so a broadcast sent while the
     * screen is in the background is not handled.
     */
    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);

        // The connectivity result may differ from the one in onCreate. When it is false, the
        // banner is neither paused here nor resumed in onResume.
        if (cd.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Push broadcasts reach only the screen in front.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
        // One receiver is registered with two filters, and the single unregister call in onPause
        // removes both.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));

        if (cd.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.resume();
            }
        }
    }

    @Override
    public void onDestroy() {

        // The banner is destroyed before super.onDestroy whenever it exists, online or not.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();

    }

    /**
     * Back press no longer closes the activity directly; the activity only ends through the
     * dialog's Yes button.
     */
    @Override
    public void onBackPressed() {
        showExitDialog("Do you want to exit app ?", " ");
    }

    /**
     * Builds a dialog without a title that cannot be cancelled, so Back or an outside touch does
     * not close it; the user must press Yes, No or Rate. Each button dismisses the dialog before
     * doing anything else.
     */
    public void showExitDialog(String text, String image_url)

    {
        final Dialog dialog_commit = new Dialog(context);
        dialog_commit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_commit.setCancelable(false);
        dialog_commit.setContentView(R.layout.custom_alert_dialog_layout2);
        ImageView img = dialog_commit.findViewById(R.id.image_dialog);
        img.setVisibility(View.VISIBLE);


        TextView textv = dialog_commit.findViewById(R.id.text_dialog);

        textv.setText(text);


        final Button btnDialog = dialog_commit.findViewById(R.id.btn_dialog);
        final Button btnDialogCancel = dialog_commit.findViewById(R.id.btn_dialog_cancel);
        final Button btnRate = dialog_commit.findViewById(R.id.btnRate);
        btnDialog.setText("Yes");
        btnDialogCancel.setText("No");
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_commit.dismiss();
                // The dialog is dismissed before the store opens, so it does not remain attached
                // to the window behind the store.
                rateMyApp();
            }
        });
        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_commit.dismiss();
                // Ends only this activity; the dialog was already dismissed on the line before.
                finish();
            }
        });

        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_commit.dismiss();
            }
        });


        dialog_commit.show();

    }

    /**
     * Calling finish after startActivity removes the dashboard, so Back from ThankYouActivity does
     * not return here.
     */
    private void showAdds() {
        Intent intent = new Intent(DashboardActivity.this, ThankYouActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the asset, allocates a buffer of available() bytes, fills it with a single read, and
     * decodes it as UTF-8. For example, a 2,048-byte file gives a 2,048-byte buffer and one
     * string. On IOException it prints the stack trace and returns null.
     */
    public String loadNavara() {

        try {

            InputStream is = getAssets().open("navara_ukhane.json");


            int size = is.available();


            byte[] buffer = new byte[size];


            is.read(buffer);


            is.close();


            // Decoding as UTF-8 matters because each Devanagari letter takes three bytes, so a
            // line of 10 letters is stored as 30 bytes.
            String jsonString = new String(buffer, "UTF-8");
            return jsonString;


        } catch (IOException e) {

            e.printStackTrace();

            return null;
        }
    }

    /**
     * Uses the same read steps as loadNavara, for navari_ukhane.json, and also returns null on
     * IOException.
     */
    public String loadNavarii() {

        try {

            InputStream is = getAssets().open("navari_ukhane.json");


            int size = is.available();


            byte[] buffer = new byte[size];


            is.read(buffer);


            is.close();


            String jsonString = new String(buffer, "UTF-8");
            return jsonString;


        } catch (IOException e) {

            e.printStackTrace();

            return null;
        }
    }

    /**
     * Uses the same read steps for lagnatil_ukhane.json. Both the lagn tile and the About tile use
     * this method.
     */
    public String loadLagn() {

        try {

            InputStream is = getAssets().open("lagnatil_ukhane.json");


            int size = is.available();


            byte[] buffer = new byte[size];


            is.read(buffer);


            is.close();


            String jsonString = new String(buffer, "UTF-8");
            return jsonString;


        } catch (IOException e) {

            e.printStackTrace();

            return null;
        }
    }

    /**
     * Uses the same read steps for sanwar_ukhane.json, and returns null if the asset cannot be
     * opened or read.
     */
    public String loadSanwar() {

        try {

            InputStream is = getAssets().open("sanwar_ukhane.json");


            int size = is.available();


            byte[] buffer = new byte[size];


            is.read(buffer);


            is.close();


            String jsonString = new String(buffer, "UTF-8");
            return jsonString;


        } catch (IOException e) {

            e.printStackTrace();

            return null;
        }
    }

    /**
     * Uses the same read steps for grapravesh_ukhane.json. That file name differs in spelling from
     * the method name.
     */
    public String loadGrahpravesh() {

        try {

            InputStream is = getAssets().open("grapravesh_ukhane.json");


            int size = is.available();


            byte[] buffer = new byte[size];


            is.read(buffer);


            is.close();


            String jsonString = new String(buffer, "UTF-8");
            return jsonString;


        } catch (IOException e) {

            e.printStackTrace();

            return null;
        }
    }

    /**
     * Uses the same read steps for gamtidar_ukhane.json. It is opened by a tile that passes "add"
     * as "Y".
     */
    public String loadGamtidar() {

        try {

            InputStream is = getAssets().open("gamtidar_ukhane.json");


            int size = is.available();


            byte[] buffer = new byte[size];


            is.read(buffer);


            is.close();


            String jsonString = new String(buffer, "UTF-8");
            return jsonString;


        } catch (IOException e) {

            e.printStackTrace();

            return null;
        }
    }

    /**
     * Uses the same read steps for saptapadi_ukhane.json, and returns null on IOException.
     */
    public String loadSaptapadi() {

        try {

            InputStream is = getAssets().open("saptapadi_ukhane.json");


            int size = is.available();


            byte[] buffer = new byte[size];


            is.read(buffer);


            is.close();


            String jsonString = new String(buffer, "UTF-8");
            return jsonString;


        } catch (IOException e) {

            e.printStackTrace();

            return null;
        }
    }

    /**
     * Uses the same read steps for rutuwar_ukhane.json, and returns null on IOException.
     */
    public String loadRutuwar() {

        try {

            InputStream is = getAssets().open("rutuwar_ukhane.json");


            int size = is.available();


            byte[] buffer = new byte[size];


            is.read(buffer);


            is.close();


            String jsonString = new String(buffer, "UTF-8");
            return jsonString;


        } catch (IOException e) {

            e.printStackTrace();

            return null;
        }
    }

    /**
     * Uses the same read steps for dohale_ukhane.json, and returns null on IOException.
     */
    public String loadDohale() {

        try {

            InputStream is = getAssets().open("dohale_ukhane.json");


            int size = is.available();


            byte[] buffer = new byte[size];


            is.read(buffer);


            is.close();


            String jsonString = new String(buffer, "UTF-8");
            return jsonString;


        } catch (IOException e) {

            e.printStackTrace();

            return null;
        }
    }

    /**
     * Uses the same read steps for ghasbharawani_ukhane.json. It is opened by a tile that passes
     * "add" as "Y".
     */
    public String loadGhasBharawani() {

        try {

            InputStream is = getAssets().open("ghasbharawani_ukhane.json");


            int size = is.available();


            byte[] buffer = new byte[size];


            is.read(buffer);


            is.close();


            String jsonString = new String(buffer, "UTF-8");
            return jsonString;


        } catch (IOException e) {

            e.printStackTrace();

            return null;
        }
    }

    /**
     * Returns the stored favourites string, or "" when the key is absent, and caches the result in
     * the favourite field. It needs pref from onCreate.
     */
    public String loadFavourite() {


        favourite = pref.getString("favourite", "");

        return favourite;
    }

    /**
     * Opens a store search for the publisher's apps. Exceptions, including the case where no app
     * handles market URIs, are caught and ignored.
     */
    public void myOtherApp() {
        try {


            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Developer")));


        } catch (Exception e) {

        }
    }


}
