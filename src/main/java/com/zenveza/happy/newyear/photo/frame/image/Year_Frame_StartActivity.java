/*
 * Home screen with buttons to create a frame, open the gallery and browse more apps, plus a banner
 * ad, interstitials, an in-app review prompt and an exit dialog on back. onCreate asks the Play
 * review API for a ReviewInfo at once. Five seconds later it launches the review flow, but only if
 * that request has already succeeded. On Android 6 through 12 the create and gallery buttons first
 * check the storage permissions; they then start the target screen and show an interstitial.
 */
package com.zenveza.happy.newyear.photo.frame.image;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Year_Frame_StartActivity extends Activity {
    ImageView startButton,galleryButton,moreAppsButton;
    private ReviewManager reviewManager;
    private ReviewInfo reviewInfo;

    private AdView adView;
    private FrameLayout adContainer;

    /**
     * Both permissions are requested together, but only the first, read, is checked before a
     * screen opens.
     */
    String[] permissions= new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidth = adContainer.getWidth();

        // Falls back to the screen width when the container has not been measured. For example,
        // 720 px at density 2.0 gives 360 dp.
        if (adWidth == 0) {
            adWidth = outMetrics.widthPixels;
        }

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidth / density));
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Runtime permissions exist only from Android 6, so older devices, a null context or a
        // null array all count as granted. The loop returns false at the first permission not yet
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * reviewInfo is kept only when task.isSuccessful() is true; otherwise it stays null.
     */
    private void handleReviewInfo(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            this.reviewInfo = task.getResult();
        }
    }

    /**
     * Only logs; the task result is not inspected.
     */
    private static void onReviewFlowComplete(Task<Void> task){

        Log.w("myApp","Rating is completed");
    }

    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_id_banner));
        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    void requestReviewInfo(){
        // The manager is stored so launchReviewFlow can reuse it.
        this.reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener(task1 -> {
            handleReviewInfo(task1);
        });
    }
    void launchReviewFlow() {
        // Does nothing if the review request failed or has not completed yet.
        if (reviewInfo != null) {
            final Task<Void> task = reviewManager.launchReviewFlow(this, reviewInfo);
            task.addOnCompleteListener(task1 -> {
                onReviewFlowComplete(task1);
            });
        }
    }
    @Override
    public void onBackPressed() {
        Dialog dialog = new ExitDialog(this, this);
        // Clears the window background so only the dialog's content is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.year_frame_activity_start);

            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
            });

            // Loaded here so an interstitial may be ready when a button is tapped.
            InterstitialAds.loadInterstitial(this);

            adContainer = findViewById(R.id.ad_view_container);

            // Posted so the container has a width when the banner size is computed.
            adContainer.post(() -> loadBannerAd());

        requestReviewInfo();

            // The 5-second delay gives requestReviewInfo time to complete, and the LOLLIPOP check
            // limits the flow to Android 5 and later.
            new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    launchReviewFlow();
                }
            }
        }, 5000);
            startButton = findViewById(R.id.button);
            startButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    // Only Android 6 to 12 check storage permissions; other versions open the
                    // screen directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        if (!hasPermissions(Year_Frame_StartActivity.this, permissions)) {
                        // requestPermissions returns before the user answers. On a tap that asks,
                        // the check below still fails, so the method returns without opening the
                        // screen or showing the interstitial. A later tap, after the permission is
                        // granted, goes through.
                        ActivityCompat.requestPermissions(Year_Frame_StartActivity.this, permissions, 1);
                    }
                    if (ContextCompat.checkSelfPermission(Year_Frame_StartActivity.this, permissions[0]) != PackageManager.PERMISSION_GRANTED)
                        return;
                    Intent intent = new Intent(Year_Frame_StartActivity.this, Year_Frame_UploadActivity.class);
                    startActivity(intent);
                    }else{
                        Intent intent = new Intent(Year_Frame_StartActivity.this, Year_Frame_UploadActivity.class);
                        startActivity(intent);
                    }
                    // The interstitial is shown after the next screen has been started.
                    InterstitialAds.showInterstitial(Year_Frame_StartActivity.this);
                }
            });
            galleryButton = findViewById(R.id.button1);
            galleryButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    // Same permission flow as the create button, leading to the gallery instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        if (!hasPermissions(Year_Frame_StartActivity.this, permissions)) {
                        ActivityCompat.requestPermissions(Year_Frame_StartActivity.this, permissions, 1);
                    }
                    if (ContextCompat.checkSelfPermission(Year_Frame_StartActivity.this, permissions[0]) != PackageManager.PERMISSION_GRANTED)
                        return;
                    Intent intent = new Intent(Year_Frame_StartActivity.this, Year_GalleryActivity.class);
                    startActivity(intent);
                    }else{
                        Intent intent = new Intent(Year_Frame_StartActivity.this, Year_GalleryActivity.class);
                        startActivity(intent);
                    }
                    InterstitialAds.showInterstitial(Year_Frame_StartActivity.this);
                }
            });

            moreAppsButton = findViewById(R.id.button2);
            moreAppsButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Opens the store's developer page through whatever app handles ACTION_VIEW for
                // that URI.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                try
                {
                    startActivity(intent);
                } catch (Exception e)
                {
                    intent.setData(Uri.parse("https://play.google.com"));
                }
            }
            });
    }
}
