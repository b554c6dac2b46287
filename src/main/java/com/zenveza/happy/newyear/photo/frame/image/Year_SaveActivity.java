/*
 * Shows a finished picture and offers ways to share it. The imageUri intent extra is shown in the
 * preview as a Uri, and for sharing it is read as a file path that FileProvider turns into a
 * content Uri under the app's provider authority. Three buttons send an ACTION_SEND intent to one
 * fixed app package and show a toast when that app cannot be started. A fourth button sends the
 * same kind of intent through the system chooser. Each share carries the image, a subject, and a
 * recommendation text ending with this app's package name.
 */
package com.zenveza.happy.newyear.photo.frame.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;

public class Year_SaveActivity extends Activity {
    private AdView adView;
    String imagePath;
    ImageView previewImage;
    ImageView imageBackButton = null;
    ImageView imageHomeButton = null;
    LinearLayout whatsAppLayout = null;
    LinearLayout facebookLayout = null;
    LinearLayout instagramLayout = null;
    LinearLayout shareLayout = null;
    /**
     * Holds the imageUri extra; it is null when the intent has none, and then the preview stays
     * empty.
     */
    String imageUri = null;

    /**
     * An empty override, so the back key leaves the screen open, while the back and home images
     * close it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.year_save_image);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Starts an interstitial load, shared through InterstitialAds, each time this screen is
        // created.
        InterstitialAds.loadInterstitial(this);
        this.adView = (AdView) findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
        this.previewImage = (ImageView) findViewById(R.id.iv_Show_Image);
        String stringExtra = getIntent().getStringExtra("imageUri");
        this.imageUri = stringExtra;
        this.imagePath = getIntent().getStringExtra("path");
        // TextUtils.isEmpty is true for both null and "", so a missing extra skips setImageURI.
        if (!TextUtils.isEmpty(stringExtra)) {
            this.previewImage.setImageURI(Uri.parse(this.imageUri));
        }
        this.imageBackButton = (ImageView) findViewById(R.id.imageBack);
        this.imageHomeButton = (ImageView) findViewById(R.id.imageHome);
        this.whatsAppLayout = (LinearLayout) findViewById(R.id.linearWhatsApp);
        this.facebookLayout = (LinearLayout) findViewById(R.id.linearFacebook);
        this.instagramLayout = (LinearLayout) findViewById(R.id.linearInsta);
        this.shareLayout = (LinearLayout) findViewById(R.id.linearShare);
        this.imageBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to whatever screen lies beneath, unlike the home image, which
                // starts a new start screen.
                Year_SaveActivity.this.finish();
            }
        });
        this.imageHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Year_SaveActivity.this, Year_Frame_StartActivity.class);
                Year_SaveActivity.this.startActivity(intent);
                Year_SaveActivity.this.finish();
                // Also finishes the edit screen through its static instance field, so that screen
                // is not left under the new start screen.
                Year_Frame_EditActivity.instance.finish();
            }
        });
        this.facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.setType("text/plain");
                intent.setType("image/*");
                // The text is made of a title line, a recommendation line and a store address
                // ending in getPackageName(), so it follows the installed package.
                String str = "Happy New Year Photo Frame\nLet me recommend you this application\nhttps://play.google.com/store/apps/details?id=" + Year_SaveActivity.this.getPackageName();
                intent.putExtra("android.intent.extra.SUBJECT", "Happy New Year Photo Frame");
                intent.putExtra("android.intent.extra.TEXT", str);
                // The imageUri string is used here as a file path, and getUriForFile maps it to a
                // content Uri under the named authority, which has to match the app's declared
                // FileProvider.
                Intent putExtra = intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(Year_SaveActivity.this.getApplicationContext(), "com.zenveza.happy.newyear.photo.frame.image.provider", new File(Year_SaveActivity.this.imageUri)));
                try {
                    // setPackage limits delivery to that one app; startActivity throws
                    // ActivityNotFoundException when it is not installed, and the catch turns that
                    // into a toast.
                    putExtra.setPackage("com.facebook.katana");
                    // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content Uri.
                    putExtra.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Year_SaveActivity.this.startActivity(putExtra);
                } catch (Exception unused) {
                    Toast.makeText(Year_SaveActivity.this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.setType("text/plain");
                intent.setType("image/*");
                String str = "Happy New Year Photo Frame\nLet me recommend you this application\nhttps://play.google.com/store/apps/details?id=" + Year_SaveActivity.this.getPackageName();
                intent.putExtra("android.intent.extra.SUBJECT", "Happy New Year Photo Frame");
                intent.putExtra("android.intent.extra.TEXT", str);
                Intent putExtra = intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(Year_SaveActivity.this.getApplicationContext(), "com.zenveza.happy.newyear.photo.frame.image.provider", new File(Year_SaveActivity.this.imageUri)));
                try {
                    // The same restriction as the previous button applies with this package, and a
                    // missing app again ends in the toast.
                    putExtra.setPackage("com.instagram.android");
                    putExtra.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Year_SaveActivity.this.startActivity(putExtra);
                } catch (Exception unused) {
                    Toast.makeText(Year_SaveActivity.this, "Instagram doesn't installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.setType("image/*");
                intent.setType("text/plain");
                intent.setType("image/*");
                String str = "Happy New Year Photo Frame\nLet me recommend you this application\nhttps://play.google.com/store/apps/details?id=" + Year_SaveActivity.this.getPackageName();
                intent.putExtra("android.intent.extra.SUBJECT", "Happy New Year Photo Frame");
                intent.putExtra("android.intent.extra.TEXT", str);
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(Year_SaveActivity.this.getApplicationContext(), "com.zenveza.happy.newyear.photo.frame.image.provider", new File(Year_SaveActivity.this.imageUri)));
                // Unlike the three fixed-package buttons, this one also grants write access and
                // lets the user choose the receiving app.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Year_SaveActivity.this.startActivity(Intent.createChooser(intent, "Share Image using"));
            }
        });
        this.whatsAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.setType("text/plain");
                intent.setType("image/*");
                String str = "Happy New Year Photo Frame\nLet me recommend you this application\nhttps://play.google.com/store/apps/details?id=" + Year_SaveActivity.this.getPackageName();
                intent.putExtra("android.intent.extra.SUBJECT", "Happy New Year Photo Frame");
                intent.putExtra("android.intent.extra.TEXT", str);
                Intent putExtra = intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(Year_SaveActivity.this.getApplicationContext(), "com.zenveza.happy.newyear.photo.frame.image.provider", new File(Year_SaveActivity.this.imageUri)));
                try {
                    // The same flow with a third package, where the catch again covers a missing
                    // app.
                    putExtra.setPackage("com.whatsapp");
                    putExtra.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Year_SaveActivity.this.startActivity(putExtra);
                } catch (Exception unused) {
                    Toast.makeText(Year_SaveActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
