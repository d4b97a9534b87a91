/*
 * Shows a screen with a banner ad, a privacy policy button, a back button and a share menu, and
 * every way out of it (back key, Up button, menu item, back button) goes to the Sv screen through
 * openSvScreen. The helper is created and started in onCreate, then started again in onResume and
 * stopped in onPause and onDestroy, with the ad view paused, resumed and destroyed alongside it.
 * The share text is built from learnedWord and learnedMeaning, or a fixed store message when
 * either is blank.
 */
package com.solretor.beginnerlojban;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class Pr extends Activity {
    ActivityHelper helper;
    String placeholderText = " ";
    int maxCount = 38;
    int zeroCount = 0;
    int unusedCount = 0;
    private String tag = "za";
    int unusedFlag = 0;
    String dateFormat = "dd MMMM yyyy";
    long startTime = 0L;
    String spacerText = " ";
    long firstTime = 0L;
    long secondTime = 0L;
    int returning = 0;

    int shareDisabled = 0;
    int counterN = 0;
    int counterO = 0;
    int counterP = 0;

    long thirdTime = 0L;
    String blankText = " ";

    long fourthTime = 0L;

    String spaceText = " ";
    int counterU = 0;
    int counterV = 0;
    int counterW = 0;
    int counterX = 0;
    int counterY = 0;
    int counterZ = 0;
    long fifthTime = 0L;

    /**
     * Starts as a single space, which trims to empty, so until both this and learnedMeaning hold
     * real text the share menu falls back to the store message.
     */
    String learnedWord = " ";
    int wordIndex = 0;
    String learnedMeaning = " ";
    int meaningIndex = 0;

    String blankTextF = " ";
    String blankTextG = " ";
    int counterH = 0;

    long sixthTime = 0L;
    long seventhTime = 0L;

    int counterK = 0;
    int counterL = 0;

    String blankTextM = " ";
    long eighthTime = 0L;

    int counterO2 = 0;
    int counterP2 = 0;

    int counterQ = 0;

    private void startHelper() {
        // Create the helper for this activity and start it.
        helper = new ActivityHelper(this);
        // The helper must exist before onResume and onPause use it, which is why this runs from
        // onCreate; onResume then calls start again on the same instance.
        helper.start();
    }

    private void loadBannerAd() {
        //Load the banner ads.


        adView = findViewById(R.id.pr_adv);
        // A default request with no targeting; it relies on MobileAds having been initialized
        // earlier in onCreate.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    private void setPrivacyLink() {
        Button privacyButton = findViewById(R.id.hrt_bt);
        privacyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW with an http URI is handled by whichever browser the system
                // resolves.
                browserIntent.setData(Uri.parse("http://privacy-policy.example/pp.html"));
                startActivity(browserIntent);
            }

        });

    }

    public void setupBackButton() {
        // Setup the go back button.
        final ImageButton backButton = findViewById(R.id.lwr_but);

        backButton.setImageResource(R.drawable.ic_check_white_48dp);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openSvScreen();
                backButton.setImageResource(R.drawable.ic_check_black_48dp);
            }
        });
    }

    public void openSvScreen() {

        Intent intent = new Intent(Pr.this,
                Sv.class);
        // These flags start Sv in a cleared task, so no earlier activity stays on the back stack;
        // finish() then also closes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        openSvScreen();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadBannerAd, setupBackButton and setPrivacyLink look up
        // their views.
        setContentView(R.layout.y_pr);

        // returning is only set to 1 in onResume, and a fresh instance starts with it at 0.
        if (returning == 1) {
            openSvScreen();
        }

        // --------------------------- Initialize AdMob ---------------------------
        String app_id = "ca-app-pub-0000000000000000~0000000000";
        // Initialization happens before loadBannerAd so the banner request is made on an
        // initialized SDK.
        MobileAds.initialize(this, app_id);

        // --------------------------- Start Helper ---------------------------
        startHelper();
        // Show the Up button in the action bar.
        getActionBar().setDisplayHomeAsUpEnabled(true);


        // --------------------------- Load Banner Advertisement ---------------------------
        loadBannerAd();



        setupBackButton();

        setPrivacyLink();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.bp, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Pr.this.helper.stop();
        if (Pr.this.adView != null) {
            Pr.this.adView.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.bpm_sh) {

            String txt = "";
            // When shareDisabled is non-zero, txt stays empty but the send intent is still
            // started, with empty text.
            if (shareDisabled == 0) {
                Random random = new Random();
                // Gives a value from 1 to 6. Values 1 and 2 share the learned word, and 3 to 6
                // share the store message, so the store message is picked about four times in six,
                // and always while no word and meaning have been learned.
                int messageChoice = learnedWord.trim().isEmpty() || learnedMeaning.trim().isEmpty() ? 3 : random.nextInt(6) + 1;

                if (messageChoice == 1) {
                    txt = "I just learnt " + learnedWord + " means " + learnedMeaning + " on Beginner Lojban App! ";
                } else if (messageChoice == 2) {
                    txt = "I just learnt on Beginner Lojban App that " + learnedWord + " means " + learnedMeaning;
                } else if (messageChoice >= 3) {
                    txt = "Check out Beginner Lojban on Google Play Store !";

                }
            }
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, txt);
            sendIntent.setType("text/plain");
            // The implicit ACTION_SEND with type text/plain lets the system offer any app that
            // accepts plain text.
            startActivity(sendIntent);

            return true;
        } else if (id == R.id.bpm_sv) {
            openSvScreen();

            return true;
        }

        if (id == android.R.id.home) {
            // The Up button goes back to the Sv screen.
            openSvScreen();
            return true;
        }

        // Items other than share, Sv and home fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    // On an activity pause.
    @Override
    protected void onPause() {
        super.onPause();

        // Whenever an activity pauses, pause the Advertisements as well..
        if (Pr.this.adView != null) {
            // The null check covers a pause when adView was never assigned.
            Pr.this.adView.pause();
        }

        // Stop the Helper Class
        Pr.this.helper.stop();
    }

    // On an activity resume
    @Override
    protected void onResume() {
        super.onResume();

        // Resume the Helper Class
        Pr.this.helper.start();

        // Resume the Advertisements
        if (Pr.this.adView != null) {
            Pr.this.adView.resume();
        }
        // Marks that this instance has reached onResume at least once.
        returning = 1;
    }

    /**
     * Assigned in loadBannerAd and null-checked in onPause, onResume and onDestroy.
     */
    private AdView adView;
}
