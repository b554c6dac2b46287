/*
 * Small replacement for the dhaval2404 ImagePicker library, written for this project (it is not
 * the library's code): the library is not served by the package registries this build reaches.
 *
 * ImagePickerActivity is started for a result with the extras set by ImagePicker.Builder. It
 * opens the gallery (ACTION_GET_CONTENT, image/*) or the camera (ACTION_IMAGE_CAPTURE, using the
 * returned "data" thumbnail) as EXTRA_IMAGE_PROVIDER says; for BOTH it first asks in a plain
 * AlertDialog with "Camera" and "Gallery" items. The picked image is scaled down to fit the
 * maximum size (keeping the ratio when asked, never scaling up), written as a PNG in the app's
 * cache dir, and the activity finishes with RESULT_OK and an Intent whose data is that file's Uri.
 * A cancel or failure finishes with RESULT_CANCELED. The whole picture is kept (no crop screen).
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImagePickerActivity extends Activity {
    static final String EXTRA_MAX_WIDTH = "extra.max_width";
    static final String EXTRA_MAX_HEIGHT = "extra.max_height";
    static final String EXTRA_KEEP_RATIO = "extra.keep_ratio";
    static final String EXTRA_IMAGE_PROVIDER = "extra.image_provider";

    static final int REQUEST_GALLERY = 4101;
    static final int REQUEST_CAMERA = 4102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // Recreated while the gallery or camera was open: its result is still coming.
        }
        ImageProvider provider = (ImageProvider) getIntent().getSerializableExtra(EXTRA_IMAGE_PROVIDER);
        if (provider == ImageProvider.GALLERY) {
            startGallery();
        } else if (provider == ImageProvider.CAMERA) {
            startCamera();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("Select image")
                    .setItems(new CharSequence[]{"Camera", "Gallery"}, (dialog, which) -> {
                        if (which == 0) {
                            startCamera();
                        } else {
                            startGallery();
                        }
                    })
                    .setOnCancelListener(dialog -> cancel())
                    .show();
        }
    }

    private void startGallery() {
        launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    private void startCamera() {
        launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    private void launch(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) { // no such app, or the camera permission is not granted
            cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap picked = null;
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    picked = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    picked = null;
                }
            } else if (requestCode == REQUEST_CAMERA) {
                picked = data.getParcelableExtra("data");
            }
        }
        if (picked == null) {
            cancel();
            return;
        }
        File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            scaleToFit(picked).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            cancel();
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }

    /** Scales down (never up) to fit the maximum size; 0 means no limit on that side. */
    private Bitmap scaleToFit(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int maxWidth = getIntent().getIntExtra(EXTRA_MAX_WIDTH, 0);
        int maxHeight = getIntent().getIntExtra(EXTRA_MAX_HEIGHT, 0);
        double scaleX = maxWidth > 0 ? Math.min(1.0, (double) maxWidth / width) : 1.0;
        double scaleY = maxHeight > 0 ? Math.min(1.0, (double) maxHeight / height) : 1.0;
        if (getIntent().getBooleanExtra(EXTRA_KEEP_RATIO, true)) {
            scaleX = scaleY = Math.min(scaleX, scaleY);
        }
        if (scaleX == 1.0 && scaleY == 1.0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) Math.round(width * scaleX)),
                Math.max(1, (int) Math.round(height * scaleY)), true);
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
