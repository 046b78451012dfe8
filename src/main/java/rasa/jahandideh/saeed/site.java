/*
 * Activity that shows the helper's WebView, loads the home page, then polls connectivity every 100
 * ms for as long as the view's message queue runs. When offline it stops the load, shows a toast
 * and swaps in the local error page. The static currentUrl, written by the helper's callbacks,
 * tells it whether that page is already showing and drives the back-button exits.
 */
package rasa.jahandideh.saeed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import jalbevia.ali.flexibletoast.EasyToast;

public class site extends AppCompatActivity {
    WebView web;
    /**
     * Static so that the helper's WebViewClient can update it without a reference to this
     * activity.
     */
    public static String currentUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebViewHelper webViewHelper = new WebViewHelper();
        web = webViewHelper.webview(site.this);
        web.loadUrl("http://sample-site.example/");
        // First poll after 100 ms; pollConnection then reschedules itself.
        web.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("App Log","a");
                pollConnection();
            }
        },100);
        setContentView(web);

    }

    // Polls connectivity every 100 ms and switches to the local error page when offline
    private void pollConnection() {
        web.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("App Log","b");

                    // The URL test stops the toast from repeating every 100 ms once the error page
                    // has started loading.
                    if(!isNetworkAvailable() && !currentUrl.equals("file:///android_asset/err.html")){
                        EasyToast.makeText(getApplicationContext(), "متاسفم! ظاهرا اینترنت در دسترس نیست، لطفا چک کنین", Toast.LENGTH_LONG, 2).show();
                        web.stopLoading();
                        web.post(new Runnable() {
                            @Override
                            public void run() {
                                web.loadUrl("file:///android_asset/err.html");
                            }
                        });
                    }
                // Rescheduled whether or not the check fired, so polling never stops on its own.
                pollConnection();

                }
        }, 100);
    }

    @Override
    public void onBackPressed() {

        // On the error page or the listed external URL the activity is finished, and the canGoBack
        // check below still runs afterwards.
        if (currentUrl.equals("file:///android_asset/err.html") || currentUrl.equals("http://other-site.example/")) {
            finish();
        }
        if (web.canGoBack()) {
            web.goBack();

        } else {


            super.onBackPressed();
        }
    }
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();


    }

}
