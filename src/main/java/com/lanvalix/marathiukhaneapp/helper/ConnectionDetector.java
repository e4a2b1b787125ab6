package com.lanvalix.marathiukhaneapp.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the active network is connected. The context given to the constructor is kept
 * for the class, so isConnectingToInternet can be called on the class once an instance exists.
 */
public class ConnectionDetector {

    private static Context _context;

    public ConnectionDetector(Context context) {
        _context = context;
    }

    public static boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
