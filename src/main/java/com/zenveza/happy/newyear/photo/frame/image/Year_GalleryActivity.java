/*
 * Shows every file stored under the app's private files directory, in a folder named after the
 * app, as a three-column image grid with a banner ad. It also starts an interstitial load. Tapping
 * a cell finishes this screen and opens Year_DetailActivity with the full path list and the tapped
 * position. The path list is built once in onCreate, and the adapter and the detail intent both
 * use that same list.
 */
package com.zenveza.happy.newyear.photo.frame.image;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.util.ArrayList;

public class Year_GalleryActivity extends AppCompatActivity {
    private PhotoGridAdapter adapter;
    private AdView adView;
    private File imageDir;
    /**
     * A raw list of absolute path strings, filled by collectImages and read by position in the
     * adapter.
     */
    private ArrayList imagePaths = new ArrayList();
    private RecyclerView recyclerView;

    /**
     * Walks the tree depth first and adds each non-directory file's absolute path, whatever its
     * type. listFiles returns null for a missing folder or a read error, so an absent folder adds
     * nothing and the grid stays empty. The order follows listFiles, which guarantees none.
     */
    public void collectImages(File file) {
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isDirectory()) {
                    collectImages(listFiles[i]);
                } else {
                    this.imagePaths.add(listFiles[i].getAbsolutePath());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.year_frame_activity_gallery);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        InterstitialAds.loadInterstitial(this);
        this.adView = (AdView) findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
        File file = new File(getFilesDir(), getString(R.string.app_name));
        this.imageDir = file;
        collectImages(file);
        this.recyclerView = (RecyclerView) findViewById(R.id.list);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // setHasFixedSize tells RecyclerView that adapter changes do not change its own size.
        this.recyclerView.setHasFixedSize(true);
        PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(this, this.imagePaths);
        this.adapter = photoGridAdapter;
        this.recyclerView.setAdapter(photoGridAdapter);
        this.recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // finish() only marks this activity to close, so the startActivity call after it
                // still runs from this context.
                Year_GalleryActivity.this.finish();
                Intent intent = new Intent(Year_GalleryActivity.this, Year_DetailActivity.class);
                intent.putStringArrayListExtra("data", Year_GalleryActivity.this.imagePaths);
                intent.putExtra("pos", i);
                Year_GalleryActivity.this.startActivity(intent);
            }
        }));
    }

    /**
     * Every key press, not only back, brings Year_Frame_StartActivity to the top, reusing the one
     * already in the back stack, and finishes this screen.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        startActivity(new Intent(this, Year_Frame_StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
        // After the switch to the start screen, the key event still goes to the superclass, and
        // its result is returned.
        return super.onKeyDown(i, keyEvent);
    }
}
