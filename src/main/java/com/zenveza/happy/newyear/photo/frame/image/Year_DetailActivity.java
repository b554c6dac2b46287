/*
 * Full-screen viewer that pages through the image paths passed in its intent, with share, delete
 * and back buttons and an adaptive banner ad. A ViewPager backed by ImagePagerAdapter creates one
 * ImageFragment per path, and a page-change listener keeps currentPosition and the title in step
 * with the pager. The share and delete handlers read imagePaths at currentPosition. Deletion goes
 * through a confirmation dialog whose DeleteConfirmListener uses currentPosition, currentFile and
 * removeFromMediaStore from here. Both delete and back finish this screen and open the gallery.
 */
package com.zenveza.happy.newyear.photo.frame.image;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Year_DetailActivity extends AppCompatActivity {
    /**
     * Set by the share and delete handlers from imagePaths at currentPosition; package-visible for
     * DeleteConfirmListener.
     */
    File currentFile;
    /**
     * Index the share and delete buttons act on, written by onPageScrolled.
     */
    public int currentPosition;
    private ImagePagerAdapter adapter;
    private AdView adView;
    String currentImagePath;
    private FrameLayout adContainer;
    /**
     * Holds path strings; onCreate replaces it with the intent's list.
     */
    public ArrayList imagePaths = new ArrayList();
    private ImageView shareButton,backButton,deleteButton;
    private ViewPager viewPager;
    /**
     * App-private folder named after the app_name string; delete is offered only while this is a
     * directory.
     */
    private File saveDir;

    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // The width is zero before the container has been laid out, in which case the full screen
        // width is used.
        float adWidth = adContainer.getWidth();

        if (adWidth == 0) {
            adWidth = outMetrics.widthPixels;
        }

        // The SDK takes the width in dp. For example, 1080 px at density 2.75 gives (int) 392.7 =
        // 392 dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidth / density));
    }

    private void loadBannerAd() {
        // Each call builds a new AdView, and removeAllViews drops any earlier one from the
        // container.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_id_banner));
        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void confirmDelete(View v) {
        // With no save folder the tap does nothing and no dialog appears.
        if (!saveDir.isDirectory()) {
            return;
        }

        // One listener serves both buttons but acts only on the positive one, so No just closes
        // the dialog.
        DialogInterface.OnClickListener dialogClickListener =
                new DeleteConfirmListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to delete this picture?")
                .setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener)
                .show();
    }

    // Removes the file's media store entry, by canonical path first and then by absolute path.
    public static void removeFromMediaStore(ContentResolver resolver, File file) {
        String filePath;
        try {
            filePath = file.getCanonicalPath();
        } catch (IOException e) {
            filePath = file.getAbsolutePath();
        }

        Uri uri = MediaStore.Files.getContentUri("external");
        int result = resolver.delete(uri, "_data=?", new String[]{filePath});

        // A zero count means no row matched the canonical path. The absolute path is tried only
        // when it is a different string, as when the path runs through a symbolic link.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(filePath))
                resolver.delete(uri, "_data=?", new String[]{absolutePath});
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.year_frame_activity_detail);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
        });

        adContainer = findViewById(R.id.ad_view_container);

        // Posting defers the load until the container has gone through layout, so createAdSize can
        // usually read its real width.
        adContainer.post(() -> loadBannerAd());

        saveDir = new File(getFilesDir() ,getString(R.string.app_name));
        shareButton = findViewById(R.id.share);
        deleteButton = findViewById(R.id.delete);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Finishes this screen and starts the gallery as a new activity.
                Year_DetailActivity.this.finish();
                Intent intent= new Intent (Year_DetailActivity.this, Year_GalleryActivity.class);
                Year_DetailActivity.this.startActivity(intent);
            }
        });
        // The launching intent must carry a string list under "data". "pos" selects the first page
        // shown and defaults to 0.
        imagePaths = getIntent().getStringArrayListExtra("data");
        int position = getIntent().getIntExtra("pos",0);
        adapter = new ImagePagerAdapter(getSupportFragmentManager(),imagePaths);
        viewPager = findViewById(R.id.container);
        viewPager.setPageTransformer(true, new DetailPageTransformer());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                // Updated on each scroll callback with the index of the leftmost visible page.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }

            @Override
            public void onPageSelected(final int position) {
                // The title shows the full path of the selected page.
                setTitle((CharSequence) imagePaths.get(position));
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                currentImagePath = (String) imagePaths.get(currentPosition);
                currentFile = (new File(currentImagePath));
                // decodeFile returns null for a missing or undecodable file, which ends the share
                // with a toast.
                Bitmap icon = BitmapFactory.decodeFile(currentFile.getAbsolutePath());
                if (icon == null) {
                    Toast.makeText(Year_DetailActivity.this, "Image could not be shared", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // The bitmap is inserted into the shared image store as a new entry with a
                // time-stamped title, and the returned content URI string is what the share intent
                // carries. A null result means the insert failed.
                String path = MediaStore.Images.Media.insertImage(Year_DetailActivity.this.getContentResolver(), icon, "Title"
                                + System.currentTimeMillis(), null);
                if (path == null) {
                    Toast.makeText(Year_DetailActivity.this, "Image could not be shared", Toast.LENGTH_SHORT).show();
                    return;
                }
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                share.setType("text/plain");
                final String appName = "Happy New Year Photo Frame";
                String shareText = "Happy New Year Photo Frame: "
                        + "\nLet me recommend you this application\n"
                        + "https://play.google.com/store/apps/details?id="
                        + Year_DetailActivity.this.getPackageName();
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_SUBJECT, appName);
                share.putExtra(Intent.EXTRA_TEXT, shareText);
                Year_DetailActivity.this.startActivity(Intent.createChooser(share, "Happy New Year Photo"));
            }
        });
        deleteButton.setOnClickListener(v -> {
            confirmDelete(v);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // No items are added to the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }
    // Adapter for the view pager
    public class ImagePagerAdapter extends FragmentStatePagerAdapter{
        /**
         * Same list object the activity passed in, so the page count follows that list.
         */
        public ArrayList imagePaths;
        public ImagePagerAdapter(FragmentManager fragmentManager, ArrayList imagePaths) {
            super(fragmentManager);
            this.imagePaths = imagePaths;
        }
        @Override
        public int getCount() {
            return this.imagePaths.size();
        }
        @Override
        public Fragment getItem(int position) {
            // The path is passed as both title and URL, and the position becomes the section
            // number.
            return ImageFragment.newInstance(position, (String) this.imagePaths.get(position), (String) this.imagePaths.get(position));
        }
    }
    public static class ImageFragment extends Fragment {
        String imageTitle;
        String imageUrl;
        int sectionNumber;
        @Override
        public void onResume() {
            super.onResume();
        }
        public static ImageFragment newInstance(int sectionNumber, String str, String imageUrl) {
            final ImageFragment imageFragment = new ImageFragment();
            final Bundle bundle = new Bundle();
            bundle.putInt("section_number", sectionNumber);
            bundle.putString("image_title",str);
            bundle.putString("image_url",imageUrl);
            imageFragment.setArguments(bundle);
            return imageFragment;
        }
        @Override
        public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
            final View inflate = layoutInflater.inflate(R.layout.year_frame_fragment_detail, viewGroup, false);
            // Glide first shows a copy at a tenth of the full size, then the full image, and ties
            // the load to the fragment's activity.
            Glide.with(getActivity())
                    .load(this.imageUrl)
                    .thumbnail(0.1f)
                    .into((ImageView)inflate.findViewById(R.id.GalleryPreviewImg));
            return inflate;
        }
        /**
         * Copies the argument bundle into fields when the arguments are set, so onCreateView can load
         * imageUrl.
         */
        @Override
        public void setArguments(Bundle bundle) {
            super.setArguments(bundle);
            this.sectionNumber = bundle.getInt("section_number");
            this.imageTitle = bundle.getString("image_title");
            this.imageUrl = bundle.getString("image_url");
        }
    }
}
