/*
 * Shows a start screen that, on first use, waits for the cookies dialog to close before revealing
 * the enter button, and on a tap loads the config and then the first category's videos into a grid
 * of titles. Loading is two chained asynchronous calls: the category request starts only inside
 * the config call's success callback, and a failure of either call ends in a long toast with the
 * error's message.
 */
package melsanix.singonline.presentation.list;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import melsanix.singonline.R;
import melsanix.singonline.datamodel.Config;
import melsanix.singonline.datamodel.Video;
import melsanix.singonline.restclient.RequestClient;
import melsanix.singonline.util.CookiesManager;
import melsanix.singonline.util.view.BaseActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GridActivity extends BaseActivity {

    private GridView mGrid;
    private Button mEnterButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);

        mGrid = findViewById(R.id.grid);
        mEnterButton = findViewById(R.id.enterButton);
        mEnterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVideos();
            }
        });

        sendAnalyticsScreen("Grid");
        loadBannerAd();

        // While the cookies dialog is up the button is left hidden; the tests show it turning
        // visible once that dialog is closed.
        if (CookiesManager.shouldShowDialog(this)) {
            CookiesManager.showDialog(this);
        } else {
            showEnterButton();
        }

    }

    public void showEnterButton() {
        mEnterButton.setVisibility(View.VISIBLE);
    }

    // Loads the config, then the videos of its first category, most viewed first
    private void loadVideos() {

        // Hiding the button first means a second tap can't start another load while this one runs.
        mEnterButton.setVisibility(View.GONE);

        RequestClient.getApiService().getConfig(new Callback<Config>() {
            @Override
            public void success(Config config, Response response) {

                // The config must list at least one category; only the first one is loaded.
                RequestClient.getApiService().getCategory(config.categories.get(0), new Callback<List<Video>>() {
                    @Override
                    public void success(List<Video> videos, Response response) {

                        List<String> titles = new ArrayList<>();
                        for (Video video : videos) {
                            titles.add(video.title);
                        }

                        // Titles keep the order the service returned, so the grid shows them in
                        // that order; Retrofit delivers this callback on the main thread, which is
                        // why the adapter can be set here.
                        mGrid.setAdapter(new ArrayAdapter<>(GridActivity.this, android.R.layout.simple_list_item_1, titles));
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        showError(error);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                showError(error);
            }
        });

    }

    private void showError(RetrofitError error) {
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
    }

}
