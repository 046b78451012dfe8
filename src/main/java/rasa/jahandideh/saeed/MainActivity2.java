/*
 * Second home-screen variant using activity_main2, with the same six click targets as
 * MainActivity: the site activity, the shop link, the dialer, WhatsApp, LinkedIn and Instagram.
 * onCreate calls init to bind the views and apply the bundled font to the two buttons, then sets
 * one listener per view. All listeners apart from the dialer check isNetworkAvailable first and
 * call showOfflineToast when there is no connection.
 */
package rasa.jahandideh.saeed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import jalbevia.ali.flexibletoast.FA;
import jalbevia.ali.flexibletoast.ToastBuilder;

public class MainActivity2 extends AppCompatActivity {
    TextView title;
    /**
     * Bound in init; using them before init runs would hit null.
     */
    ImageView img_linkedin,img_insta,img_phone,img_whatsapp;
    ImageView imageView2;
    Button btn_site, btn_khadamat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // Has to precede the listener setup, because every setOnClickListener call below goes
        // through a field that init fills.
        init();
        imageView2 = findViewById(R.id.imageView2);


        btn_site.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isNetworkAvailable()) {
                    showOfflineToast();


                } else {

                    // Starts the site activity, where the page loads inside a WebView.
                    Intent intent = new Intent(MainActivity2.this, site.class);
                    startActivity(intent);
                }
            }

        });
        btn_khadamat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isNetworkAvailable()) {
                    showOfflineToast();


                } else {

                    // Sent as an ACTION_VIEW intent, so an external browser or other URL handler
                    // opens the shop page.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://sample-site.example/shop/"));
                    startActivity(intent);
                }
            }

        });
        img_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dial action only opens the dialer with this number filled in; the user
                // places the call, so no network test is made.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "09000000000"));
                startActivity(intent);
            }

        });
        img_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isNetworkAvailable()) {
                   showOfflineToast();


                } else {

                    openWhatsApp();
                }
            }

            // Declared on the anonymous listener; its startActivity call goes to the outer
            // activity.
            private void openWhatsApp() {
                // Phone number and greeting text travel as query parameters, the text already
                // percent-encoded.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send/?phone=+989000000000&text=%D8%B3%D9%84%D8%A7%D9%85"));
                startActivity(intent);
            }
        });
        img_linkedin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isNetworkAvailable()) {
                    showOfflineToast();


                } else {

                    openLinkedIn();
                }
            }

            private void openLinkedIn() {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/in/sample-profile"));
                startActivity(intent);
            }
        });



        img_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNetworkAvailable()) {
                   showOfflineToast();


                } else {

                    Uri uri = Uri.parse("http://instagram.com/_u/" + "sample_profile");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    // Prefer the Instagram app, fall back to the browser
                    intent.setPackage("com.instagram.android");

                    // Because setPackage limits resolution to the Instagram app, startActivity
                    // throws ActivityNotFoundException when that app is missing, and the catch
                    // opens the plain profile URL with no package set.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + "sample_profile")));
                    }

                }
            }

        });
    }

    private void init() {
        img_linkedin = findViewById(R.id.img_linkedin);
        img_insta = findViewById(R.id.img_insta);
        img_phone = findViewById(R.id.img_phone);
        img_whatsapp = findViewById(R.id.img_whatsapp);
        btn_khadamat = findViewById(R.id.btn_khadamat);
        btn_site = findViewById(R.id.btn_site);
        // One Typeface instance loaded from the assets folder is applied to both buttons.
        Typeface type = Typeface.createFromAsset(getAssets(), "IRANYekanBold.ttf");
        btn_khadamat.setTypeface(type);
        btn_site.setTypeface(type);

    }
    /**
     * Returns false when there is no active network, otherwise whatever isConnected reports;
     * isAvailable is not consulted here.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();




    }
    /**
     * Each call builds and shows a new long toast with white, bold, 16-size text holding the fixed
     * offline message.
     */
    public void showOfflineToast(){
        new ToastBuilder(this)
                .textSize(16)
                .duration(Toast.LENGTH_LONG)
                .textColor(Color.WHITE)
                .type(Typeface.BOLD).showTopIcon(false).topIcon(FA.FA_BAN).text("لطفا اتصاال به اینترنت خود را چک کنید.").build().show();

    }
}
