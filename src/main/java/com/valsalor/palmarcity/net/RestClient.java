/*
 * Keeps one Retrofit-built RestService for the whole app, reading replies with Gson. getClient
 * builds it on first use and returns the same instance after that. setRestService builds a new one
 * from whatever CityUris.BASE_HOST holds at that moment.
 */
package com.valsalor.palmarcity.net;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

/**
 * Holds the RestService on CityUris.BASE_HOST. Replies are read by Gson.
 */
public class RestClient {
    /**
     * Null until the first getClient or setRestService call; later it is replaced only by
     * setRestService.
     */
    private static RestService restService;

    public static RestService getClient() {
        if (restService == null) {
            setRestService();
        }
        return restService;
    }

    /**
     * Builds the RestService again from the current CityUris.BASE_HOST, after the host changed.
     */
    public static void setRestService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CityUris.BASE_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Callers that kept the earlier service still send requests to the old host.
        restService = retrofit.create(RestService.class);
    }
}
