/*
 * Shows a list of text messages one per page in a swipeable pager, with a page counter, previous
 * and next buttons, sharing, and a favourites button that adds or removes the current message. The
 * messages arrive as a JSON array in the launching intent's message extra and are parsed into
 * ModelObject items in onCreate. page_number follows the selected page so the button handlers know
 * which item to act on. Favourites persist as a JSON array string in the FAVOURITEPREF preferences
 * under favourite; addFavourite merges into it and deleteFavourite rewrites it. When online at
 * creation, banner ads load and a receiver for push broadcasts is built, registered in onResume
 * and unregistered in onPause, and a first back press while online goes to the interstitial ad
 * instead of leaving.
 */
package com.lanvalix.marathiukhaneapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lanvalix.marathiukhaneapp.adapters.CustomPagerAdapter;
import com.lanvalix.marathiukhaneapp.helper.ConnectionDetector;
import com.lanvalix.marathiukhaneapp.modals.ModelObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowMessageActivity extends AppCompatActivity {

    /**
     * Zero-based index of the page on screen; addFavourite, deleteFavourite and shareMessage all
     * index items with it.
     */
    int page_number = 1;

    private ViewPager mPager;
    CustomPagerAdapter customPagerAdapter;

    private ImageView imgLeft,imgRight,imgRate,imgShare;
    TextView textCount,textheader;

    /*Ads*/
    private InterstitialAd mInterstitialAd;
    ConnectionDetector cd;
    private AdView mAdView,mAdView1;
    String adds="N";

    /*Push*/
    String notification="Y";
    /**
     * Created in onCreate only when online; it stays null otherwise, which onResume checks before
     * registering.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    /*Favourites*/
    String is_favourite="N",favourite;
    /**
     * The favourite key holds a JSON array of objects each with one status string, and an empty
     * string means no favourites are stored.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    String header="नवरदेवाचे उखाणे";

    List<String> favouriteList;

    private Context context=this;

    /**
     * Set on every branch of showInterstitial; while online, onBackPressed leaves only once this
     * is true.
     */
    public boolean add_shown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_show_message);

        mPager = findViewById(R.id.viewPager);
        imgLeft=findViewById(R.id.imgLeft);
        imgRight=findViewById(R.id.imgRight);
        imgRate=findViewById(R.id.imgRate);
        imgShare=findViewById(R.id.imgShare);
        textCount=findViewById(R.id.textCounter);
        textheader=findViewById(R.id.textheader);

        pref = getApplicationContext().getSharedPreferences("FAVOURITEPREF", MODE_PRIVATE);
        editor = pref.edit();

        // The message extra must be a JSON array of objects with a string status, and the f extra
        // must be present because equals is called on it; any value other than Y selects adding.
        jsonString = getIntent().getStringExtra("message");
        adds=getIntent().getStringExtra("add");
        header=getIntent().getStringExtra("name");
        is_favourite=getIntent().getStringExtra("f");

        if(is_favourite.equals("Y")){
            imgRate.setImageResource(R.drawable.delete);
        }else {
            imgRate.setImageResource(R.drawable.rate);
        }

        textheader.setText(header);

        items = new ArrayList<>();

        // A parse failure ends the loop silently and keeps the entries read so far; for example,
        // if the third object lacks status, the pager shows two pages.
        try {
            //get the JSONArray
            ja = new JSONArray(jsonString);
            //parsing JSON....
            for (int i = 0; i < ja.length(); i++) {
                //getting the json object at particular position
                jo = ja.getJSONObject(i);
                //creating object for holding the value
                m = new ModelObject();
                //assigning value to object
                m.setStr(jo.getString("status"));
                //adding the value in list
                items.add(m);
            }
        }
        catch(JSONException e){

        }

        customPagerAdapter = new CustomPagerAdapter(ShowMessageActivity.this,items);
        mPager.setAdapter(customPagerAdapter);
        // page_number is reset to match the pager's first page, and the counter shows the
        // one-based position over the total, e.g. 1 / 25.
        mPager.setCurrentItem(0);
        page_number=0;
        textCount.setText("1 / "+String.valueOf(items.size()));


        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                System.out.println("onPageScrolled");
            }

            @Override
            public void onPageSelected(int position) {
                // Example: selecting position 2 of 25 sets page_number to 2 and shows 3 / 25.
                page_number=position;
                textCount.setText((page_number+1)+" / "+String.valueOf(items.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // On the first page this asks for index -1; ViewPager clamps out-of-range indexes,
                // so the pager stays on the first page.
                mPager.setCurrentItem(page_number-1);

            }
        });


        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // On the last page the index past the end is clamped in the same way, so the pager
                // stays on the last page.
                mPager.setCurrentItem(page_number+1);

            }
        });

        imgRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The choice follows the intent flag, not whether the current text is already
                // stored.
                if(is_favourite.equals("Y")){
                    deleteFavourite();
                }
                else {
                    addFavourite();
                }
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Exceptions are swallowed both here and inside shareMessage, so a failed share
                // shows nothing.
                try {
                // Creating and Configuring Share Intent.
                    shareMessage();
                }
                catch (Exception e){}
            }
        });

        cd=new ConnectionDetector(context);
        mAdView = findViewById(R.id.adView);
        mAdView1 = findViewById(R.id.adView1);

        // Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(ShowMessageActivity.this);
        // Insert the Ad Unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        // Only the banners and the push receiver depend on connectivity at creation; the
        // interstitial above is requested either way, so showInterstitial can later check
        // isLoaded.
        if (ConnectionDetector.isConnectingToInternet())
        {

            mRegistrationBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // checking for type intent filter
                    if (intent.getAction().equals("registrationComplete")) {
                        // now subscribe to `global` topic to receive app wide notifications
                        FirebaseMessaging.getInstance().subscribeToTopic("global");

                        // The global topic is subscribed first, then the stored registration id is
                        // logged again now that registration has finished.
                        displayFirebaseRegId();

                    }
                    else if (intent.getAction().equals("pushNotification")) {
                        // new push notification is received
                        String message = intent.getStringExtra("message");
                        Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();
                    }
                }
            };

            // Logs whatever id is stored at creation, which may be absent until the
            // registrationComplete broadcast arrives.
            displayFirebaseRegId();


            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }
            });



            // Each banner gets its own request and a listener that hides it when loading fails, so
            // an unfilled slot takes no space.
            mAdView.setVisibility(View.VISIBLE);

            // Prepare the Banner Ad requests
            AdRequest adRequest1 = new AdRequest.Builder().build();
            AdRequest adRequest2 = new AdRequest.Builder().build();

            // Prepare to load ad asynchronously
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Hide the Ad Container incase of ad loading failure
                    mAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdLoaded() {
                }
            });
            mAdView.loadAd(adRequest1);

            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Hide the Ad Container incase of ad loading failure
                    mAdView1.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdLoaded() {
                }
            });
            mAdView1.loadAd(adRequest2);
        }
        else {
            // Offline at creation, both banners are hidden and never loaded, and the receiver
            // stays null.
            mAdView.setVisibility(View.GONE);
            mAdView1.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the current page's text to the stored favourites. With nothing stored it writes a
     * one-element array. Otherwise it reads every stored status into a TreeSet together with the
     * new text, which drops duplicates and sorts by String order, and writes the set back as a new
     * array. Example: with [b, d] stored, adding c gives [b, c, d], and adding b again leaves [b,
     * d]. The toast appears even for a duplicate or after a JSON error.
     */
    private void addFavourite(){
        favourite= pref.getString("favourite", "");

        if(favourite.equals("")){
            try {
                JSONArray array = new JSONArray();
                JSONObject selectedValues;

                selectedValues = new JSONObject();
                selectedValues.put("status", items.get(page_number).getStr());

                array.put(selectedValues);

                // commit writes synchronously, so the new value is stored before the toast shows.
                editor.putString("favourite", array.toString()).commit();
            }
            catch (JSONException e) {

            }
        }
        else {
            try {
                JSONArray array = new JSONArray(favourite);
                JSONObject jsonObject1 = null;

                TreeSet<String> hs = new TreeSet<>();
                for (int i = 0; i < array.length(); i++) {
                    jsonObject1 = array.getJSONObject(i);
                    hs.add(jsonObject1.getString("status"));
                }
                hs.add(items.get(page_number).getStr());

                Iterator<String> i = hs.iterator();

                JSONObject jsonObject;
                JSONArray array1 = new JSONArray();

                while (i.hasNext()) {
                    jsonObject = new JSONObject();
                    jsonObject.put("status", i.next());
                    array1.put(jsonObject);
                }

                editor.putString("favourite", array1.toString()).commit();
            }
            catch (JSONException e) {
            }
        }

        Toast.makeText(context,"Added to my favourite",Toast.LENGTH_SHORT).show();
    }

    /**
     * Removes the entry at page_number from the stored array, so it relies on the pager's items
     * being the stored favourites in stored order, as when the screen is opened with f set to Y.
     * The remaining texts rebuild both the stored array and items, and the pager returns to the
     * first page. Example: with [a, b, c] stored and index 1 shown, [a, c] remains and the counter
     * shows 1 / 2. If nothing is stored or nothing remains, the store is set to an empty string
     * and the screen finishes.
     */
    private void deleteFavourite(){
        favourite= pref.getString("favourite", "");
        if(favourite.equals("")){
            editor.putString("favourite", "").commit();
            finish();
        }
        else {
            try {
                JSONArray array = new JSONArray(favourite);
                JSONObject jsonObject = null;
                JSONObject selectedValues;

                List<String> values = new ArrayList<String>();

                for (int i = 0; i < array.length(); i++) {
                    jsonObject = array.getJSONObject(i);
                    values.add(jsonObject.getString("status"));
                }

                values.remove(page_number);

                array = new JSONArray();

                if (items!=null) {
                    items.clear();
                }

                if(values.size()>0){
                    for (int i = 0; i < values.size(); i++) {
                        selectedValues = new JSONObject();
                        ModelObject model = new ModelObject();

                        selectedValues.put("status", values.get(i));
                        model.setStr(values.get(i));
                        items.add(model);
                        array.put(selectedValues);
                    }

                    if(items.size() > 0) {
                        customPagerAdapter.notifyDataSetChanged();
                        mPager.setCurrentItem(0);
                        page_number = 0;
                        textCount.setText("1 / " + String.valueOf(items.size()));
                        editor.putString("favourite", array.toString()).commit();
                    }
                    else {
                        editor.putString("favourite", "").commit();
                        finish();
                    }
                }
                else{
                    editor.putString("favourite", "").commit();
                    finish();
                }
            }
            catch (JSONException e) {
            }
        }

        // The toast is shown on every path, including after finish().
        Toast.makeText(context,"Removed from my favourite",Toast.LENGTH_SHORT).show();
    }
    /**
     * Display firebase gcm registration id
     */
    private void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String regId = pref.getString("regId", null);

        Log.e("REG", "Firebase reg id: " + regId);

        if (!TextUtils.isEmpty(regId)) {
            Log.e("Firebase Reg Id: ",regId);
        }
        else {
            Log.e("Firebase Reg Id: ","Firebase Reg Id is not received yet!");
        }
    }

    /**
     * Shares the current page's text through the system chooser. The text is framed by the app
     * name above and a download line with a store link below, and the parts are separated by blank
     * lines.
     */
    private void shareMessage(){
        try {
            // Creating and Configuring Share Intent.
            String sAux = "\n\n" + context.getResources().getString(R.string.app_name) + "\n\n";
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, sAux + items.get(page_number).getStr() + "\n\n"+"अजून मराठी उखाण्यांसाठी डाउनलोड करा 'मराठी उखाणे App'"+"\n\n" + "https://play.google.com/store/apps/details?id=com.bkapps.marathiukhaneapp" + "\n\n");
            startActivity(Intent.createChooser(shareIntent, "Share..."));
        } catch (Exception e) {
        }
    }

    /**
     * Every branch sets add_shown, so the next back press while online leaves whether or not the
     * ad was loaded; the ad itself is shown only when it is loaded and the device is online.
     */
    private void showInterstitial() {

        if (mInterstitialAd.isLoaded()){
            if (ConnectionDetector.isConnectingToInternet()) {
                add_shown = true;
                mInterstitialAd.show();
            }
            else{
                add_shown = true;
            }
        }
        else{

            add_shown = true;
        }

    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        // Pause and resume follow the connectivity check at call time, which may differ
        // from the check made when the banners were loaded.
        if (ConnectionDetector.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.pause();
                mAdView1.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Push broadcasts reach only the screen in front; offline at creation there is no receiver.
        if (mRegistrationBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
            LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));
        }
        if (ConnectionDetector.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.resume();
                mAdView1.resume();
            }
        }
    }

    /** Shows the interstitial once before leaving when online. */
    @Override
    public void onBackPressed() {
        if (ConnectionDetector.isConnectingToInternet())
        {
            // Example: with the interstitial not yet loaded, the first back press only sets
            // add_shown and the second one leaves.
            if(add_shown)
            {
                super.onBackPressed();
            }
            else
            {
                showInterstitial();
            }

        }
        else
        {
            super.onBackPressed();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Banners are destroyed whenever they exist, without the connectivity check used for pause
        // and resume.
        if (mAdView != null) {
            mAdView.destroy();
            mAdView1.destroy();
        }
        super.onDestroy();
    }

    /**
     * jsonString is the raw message extra; ja, jo and m are scratch values of the parse loop in
     * onCreate.
     */
    String jsonString;
    JSONArray ja;
    JSONObject jo;
    ModelObject m;
    /**
     * The pager's items; page_number indexes this list, and deleteFavourite clears and refills it.
     */
    List<ModelObject> items;

}
