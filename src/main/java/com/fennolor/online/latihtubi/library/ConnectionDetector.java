/*
 * Checks through the system ConnectivityManager whether the device has a connected active network,
 * using the context given at construction.
 */
package com.fennolor.online.latihtubi.library;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

    private Context mContext;

    public ConnectionDetector(Context context) {
        this.mContext = context;
    }

    // true when the active network is connected
    public boolean hasInternetConnectivity() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no default network, and that case yields false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
