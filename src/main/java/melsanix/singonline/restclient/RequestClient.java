package melsanix.singonline.restclient;

import retrofit.RestAdapter;

/**
 * Holds one shared API client, built on the first call and reused by every later caller.
 */
public class RequestClient {

    private static RequestInterface sApiClient;

    // Api Gateway, unless the singonline.api.url property names another

    private static final String API_URL = System.getProperty("singonline.api.url", "https://api-gateway.example/");

    // Create the request interface
    public static RequestInterface getApiService() {

        // The first call builds the client and later calls get the same instance; the check has no
        // lock.
        if (sApiClient == null) {

            // Create retrofit API Client

            RestAdapter adapter = new RestAdapter.Builder()
                    .setEndpoint(API_URL)
                    .build();

            sApiClient = adapter.create(RequestInterface.class);

        }

        return sApiClient;

    }


}
