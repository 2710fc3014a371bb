/*
 * Reports whether the device has an active network that is connected. When there is no active
 * network at all, the answer is false rather than an exception.
 */
package com.lanneria.prakiraancuaca.model.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {

    public static boolean hasConnection(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

        return mNetworkInfo != null && mNetworkInfo.isConnected();
    }
}
