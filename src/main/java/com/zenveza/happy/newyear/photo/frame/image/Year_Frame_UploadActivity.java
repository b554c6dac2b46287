/*
 * Lets the user pick a photo and hands it to the edit screen. onLoadImageClick checks the storage
 * or media permission for the running API level, then either requests it or opens a cropping image
 * picker. The picker's intent runs through an activity result launcher, and a successful result
 * starts Year_Frame_EditActivity with the picked Uri and finishes this screen. onCreate also loads
 * a banner ad.
 */
package com.zenveza.happy.newyear.photo.frame.image;

import kotlin.jvm.functions.Function1;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.Unit;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.dhaval2404.imagepicker.constant.ImageProvider;

public class Year_Frame_UploadActivity extends AppCompatActivity {
    /**
     * These two permissions are requested below API 33.
     */
    public static String[] LEGACY_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * From API 33 on, image access has this permission of its own.
     */
    public static String[] MEDIA_PERMISSIONS = {"android.permission.READ_MEDIA_IMAGES"};
    Button loadImageButton;
    /**
     * Registered in a field initializer, which runs before the activity starts, as
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Year_Frame_UploadActivity.handleImagePickerResult(Year_Frame_UploadActivity.this, result);
        }
    });

    public static void handleImagePickerResult(Year_Frame_UploadActivity year_Frame_UploadActivity, ActivityResult result) {
        year_Frame_UploadActivity.onImagePicked(result);
    }

    public static String[] getStoragePermissions() {
        // Example: on API 33 this returns the single media permission, and on API 30 it returns
        // both legacy permissions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? MEDIA_PERMISSIONS : LEGACY_PERMISSIONS;
    }

    /**
     * Only on RESULT_OK is the picked Uri passed to the editor and this
     * activity finished; any other result leaves the screen as it is.
     */
    private void onImagePicked(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // The picked image's Uri is read from the result intent's data field and forwarded as
            // the new intent's data.
            Uri data = result.getData().getData();
            Intent intent = new Intent(getApplicationContext(), Year_Frame_EditActivity.class);
            intent.setData(data);
            startActivity(intent);
            finish();
            return;
        }
    }

    /**
     * Returns false on every path, whether or not the picker opened, and every permission request
     * uses request code 101. On API 33 and up, a missing READ_MEDIA_IMAGES is requested and the
     * picker stays closed for this call.
     */
    boolean checkStoragePermission() {
        int i = Build.VERSION.SDK_INT;
        if (i >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, getStoragePermissions(), 101);
                return false;
            }
        } else if (i >= Build.VERSION_CODES.R) {
            // The picker opens when either storage permission is granted; the request is made in any case.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            }
            ActivityCompat.requestPermissions(this, getStoragePermissions(), 101);
            return false;
        }
        // This line is reached on API 33 and up when the media permission is granted, and below
        // API 30 without any permission check.
        openImagePicker();
        return false;
    }

    /**
     * Crops the picked image and caps the result at 2000 by 2000 pixels; ImageProvider.BOTH offers
     * both camera and gallery as sources.
     */
    boolean openImagePicker() {
        // Builds the picker intent and hands it to the result launcher.
        ImagePicker.Companion.with(this).crop().maxResultSize(2000, 2000, true).provider(ImageProvider.BOTH).createIntent(new Function1<Intent, Unit>() {
            @Override
            public Unit invoke(Intent it) {
                Year_Frame_UploadActivity.this.imagePickerLauncher.launch(it);
                return Unit.INSTANCE;
            }
        });
        // Returns false no matter whether the picker intent was built.
        return false;
    }

    /**
     * Back always brings Year_Frame_StartActivity to the top, reusing the one already in the back
     * stack, and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Year_Frame_StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.year_frame_activity_upload);
        // The SDK is initialized with an empty listener, and the banner's ad is requested straight
        // away without waiting for that step.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        this.loadImageButton = (Button) findViewById(R.id.loadimage);
    }

    public void onLoadImageClick(View view) {
        // Below API 23 (M) a tap does nothing, since runtime permissions start at that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkStoragePermission();
        }
    }
}
