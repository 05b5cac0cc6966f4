/*
 * Checks the REST client against the local gateway: counting calls return the updated video, the
 * category order follows the new counts, and an unknown id ends in failure with a 404. Each call
 * is made with a callback and awaited by idling the main looper.
 */
package melsanix.singonline.restclient;

import android.os.Looper;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import gateway.ApiGateway;
import melsanix.singonline.datamodel.Video;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestClientTest {

    @Before
    public void startGateway() throws IOException {
        // startForApp starts the server only once per JVM, so the counts it keeps in memory carry
        // over between tests in the same run.
        ApiGateway.startForApp();
    }

    @Test
    public void countsRiseAndTheCategoryReorders() {

        RequestInterface api = RequestClient.getApiService();

        // The count field is the action's name plus "s", as the gateway builds it, read from the
        // video the call returns.
        assertEquals(2, count(await((Callback<Response> c) -> api.viewVideo("r2", c)), "views"));
        assertEquals(1, count(await((Callback<Response> c) -> api.likeVideo("r2", c)), "likes"));
        assertEquals(1, count(await((Callback<Response> c) -> api.shareVideo("r2", c)), "shares"));

        List<Video> rock = await((Callback<List<Video>> c) -> api.getCategory("rock", c));
        assertEquals("r2", rock.get(0).id);
        assertEquals("r1", rock.get(1).id);
    }

    @Test
    public void unknownIdReachesFailure() {

        // The gateway answers 404 with an empty object for an id it doesn't hold, which Retrofit
        // passes to failure; await then returns that RetrofitError.
        RetrofitError error = await((Callback<Response> c) -> RequestClient.getApiService().viewVideo("none", c));
        assertEquals(404, error.getResponse().getStatus());
    }

    private static int count(Response response, String name) {
        String body = new String(((TypedByteArray) response.getBody()).getBytes());
        return new JsonParser().parse(body).getAsJsonObject().get(name).getAsInt();
    }

    // Idles the main looper, where callbacks come, until the call has its result or error
    @SuppressWarnings("unchecked")
    private static <T, R> R await(Consumer<Callback<T>> call) {

        // A one-slot array lets the anonymous callback store either the body or the error; the
        // caller's R picks which it expects, and a mismatch fails with ClassCastException where
        // the result is used.
        Object[] result = new Object[1];
        call.accept(new Callback<T>() {
            @Override
            public void success(T body, Response response) {
                result[0] = body;
            }

            @Override
            public void failure(RetrofitError error) {
                result[0] = error;
            }
        });
        idleUntil(() -> result[0] != null);
        return (R) result[0];
    }

    public static void idleUntil(BooleanSupplier done) {
        // Each round parks 10 ms and then runs queued main-looper work; 500 rounds come to about
        // five seconds, after which it returns without failing, so await returns null.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
