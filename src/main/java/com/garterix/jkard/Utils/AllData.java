/*
 * Holds app-wide constants and one connectivity check. The constants are the API base URL, a key
 * and IV string pair, message and reward tag strings, and two integer targets. isNetworkAvailable
 * asks the ConnectivityManager whether a mobile or Wi-Fi network is connected.
 */
package com.garterix.jkard.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AllData {

    public static final String API_URL = "http://api-host.example/api/";
    public static final String key = "KEY_PLACEHOLDER";
    public static final String initVector = "IV_PLACEHOLDER16";

    public static final String MSG = "msg";
    public static final String SCRATCH_MSG = "msg";
    public static final String REWARD_SPIN = "reward_spin";
    public static final String REWARD_SCRATCH = "reward_scratch";
    public static final String NOTIFY_REWARD = "notify_reward";
    public static final String ONE_SPIN = "one_spin";
    public static final String ONE_SCRATCH = "one_scratch";
    public static final String SPIN_WIN = "spin_win";



    public static final int FIRST_TARGET = 20;
    public static final int SECOND_TARGET = 25;


    /**
     * Because && binds tighter than ||, this reads as (mobile present && connected) || (Wi-Fi
     * present && connected). The null checks cover devices that have no such radio. Any other
     * transport gives false. The call needs the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED
                || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;
    }
}
