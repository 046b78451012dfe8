/*
 * Builds a configured WebView for an activity and ties a progress dialog to its page loads.
 * webview must be called first: it stores the context that isNetworkAvailable later reads and
 * creates the dialog that the callbacks share. The load callbacks also write each page URL into
 * the static site.currentUrl, which the site activity reads for its offline and back-button
 * checks.
 */
package rasa.jahandideh.saeed;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

public class WebViewHelper {
    Context context;
    AlertDialog alertDialog;
    /**
     * Shared by all three callbacks below; each webview call replaces it with a new dialog.
     */
    private ProgressDialog mProgressDialog;
    int alt = 0;
    public WebView webview(Context context) {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setCancelable(true);
        WebView new_webview = new WebView(context);
        this.context = context;
        WebSettings webSettings = new_webview.getSettings();
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of using cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        new_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Only rewrites the message of the dialog shown by onPageStarted; progress 40, for
                // example, gives the loading text followed by 40%.
                mProgressDialog.setMessage("دریافت اطلاعات... " + progress + "%");
            }
        });
        new_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(final WebView view, int errorCode, String description, final String failingUrl) {
                // Dismisses the dialog before switching to the error page, whose own load then
                // starts a new cycle through onPageStarted.
                mProgressDialog.dismiss();
                // Show the local error page, also after any pending load
                view.loadUrl("file:///android_asset/err.html");
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl("file:///android_asset/err.html");
                    }
                });

                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl("file:///android_asset/err.html");
                    }

                });
                Log.d("App Log:",description+"");
                // Records the failing URL, but loading the error page then fires onPageStarted,
                // which overwrites currentUrl with the error page path.
                site.currentUrl = failingUrl ;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                site.currentUrl = url ;
                mProgressDialog.dismiss();
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                Log.d("App Logs","123456");
                site.currentUrl = url ;
                // Blocks cancelling while a page loads, overriding the cancelable setting made in
                // webview; onPageFinished or onReceivedError dismisses the dialog.
                mProgressDialog.setCancelable(false);
                mProgressDialog.setMessage("دریافت اطلاعات ...");
                mProgressDialog.show();
            }
        });

        return new_webview;
    }
    public boolean isNetworkAvailable() {
        // Relies on the context saved by webview; if this is called first, context is still null.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();


    }

}
