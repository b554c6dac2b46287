/*
 * Small replacement for the dhaval2404 ImagePicker library, written for this project (it is not
 * the library's code): the library is not served by the package registries this build reaches.
 *
 * ImagePicker.Companion.with(activity) returns a Builder that collects the pick settings, and
 * createIntent(callback) hands the caller an Intent for ImagePickerActivity carrying them. The
 * caller launches it for a result; the result's data Uri points at the picked, scaled-down image.
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImagePicker {
    /** Kotlin-style companion, so Java callers write ImagePicker.Companion.with(activity). */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Builder with(Activity activity) {
            return new Builder(activity);
        }
    }

    public static final class Builder {
        private final Intent intent;

        Builder(Activity activity) {
            intent = new Intent(activity, ImagePickerActivity.class);
        }

        /** Asks for a crop; this replacement keeps the whole picture. */
        public Builder crop() {
            return this;
        }

        /** The result is scaled down (never up) to fit maxWidth x maxHeight. */
        public Builder maxResultSize(int maxWidth, int maxHeight, boolean keepRatio) {
            intent.putExtra(ImagePickerActivity.EXTRA_MAX_WIDTH, maxWidth)
                    .putExtra(ImagePickerActivity.EXTRA_MAX_HEIGHT, maxHeight)
                    .putExtra(ImagePickerActivity.EXTRA_KEEP_RATIO, keepRatio);
            return this;
        }

        public Builder provider(ImageProvider provider) {
            intent.putExtra(ImagePickerActivity.EXTRA_IMAGE_PROVIDER, provider);
            return this;
        }

        /** Passes the ImagePickerActivity intent to onResult at once. */
        public void createIntent(Function1<? super Intent, Unit> onResult) {
            onResult.invoke(intent);
        }
    }
}
