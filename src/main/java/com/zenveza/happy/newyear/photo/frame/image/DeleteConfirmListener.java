/*
 * Handles the answer to the delete dialog of Year_DetailActivity. On the positive button it
 * deletes the image at the activity's current pager position, removes the image's media store
 * entry, closes the detail screen and opens the gallery; any other button only lets the dialog
 * close.
 */
package com.zenveza.happy.newyear.photo.frame.image;

import android.content.DialogInterface;
import android.content.Intent;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final Year_DetailActivity detailActivity;

    DeleteConfirmListener(Year_DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only BUTTON_POSITIVE is handled, so the same listener can be set on both dialog buttons.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                detailActivity.currentImagePath =
                        (String) (detailActivity.imagePaths
                                .get(detailActivity.currentPosition));
                detailActivity.currentFile =
                        new File(detailActivity.currentImagePath);
                detailActivity.setTitle(
                        (CharSequence) detailActivity.imagePaths
                                .get(
                                        detailActivity.currentPosition));
                // The media store removal and the navigation run whether or not delete returns
                // true.
                detailActivity.currentFile.delete();
                Year_DetailActivity.removeFromMediaStore(
                        detailActivity.getContentResolver(),
                        detailActivity.currentFile);
                detailActivity.finish();
                Intent intent =
                        new Intent(
                                detailActivity,
                                Year_GalleryActivity.class);
                detailActivity.startActivity(intent);
                break;
        }
    }
}
