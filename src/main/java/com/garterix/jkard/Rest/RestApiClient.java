package com.garterix.jkard.Rest;

import android.os.Handler;
import android.os.Looper;

import com.garterix.jkard.Utils.AllData;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestApiClient {

    /**
     * The backend lives at AllData.API_URL unless the system property "api.url" points elsewhere.
     * Callbacks are delivered on the main thread, where the callers touch their views.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", AllData.API_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
