// Stand-in for Android Image Cropper (com.theartofdev.edmodo.cropper), which no registry serves: only what the app calls.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Starts CropImageActivity for an image and reads its answer. */
public final class CropImage {
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_BUTTON_TITLE = "CROP_IMAGE_EXTRA_BUTTON_TITLE";
    static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    static final String EXTRA_ROTATION = "CROP_IMAGE_EXTRA_ROTATION";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The image that CropImageActivity handed back, from its result data. */
    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null
                : new ActivityResult(data.getParcelableExtra(EXTRA_RESULT), data.getIntExtra(EXTRA_ROTATION, 0));
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private CharSequence cropButtonTitle;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        /** Only shapes a crop window, which this stand-in does not draw. */
        public ActivityBuilder setInitialCropWindowPaddingRatio(float ratio) {
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            cropButtonTitle = title;
            return this;
        }

        /** Only allows flipping, which this stand-in does not offer. */
        public ActivityBuilder setAllowFlipping(boolean allowFlipping) {
            return this;
        }

        public Intent getIntent(Context context) {
            return new Intent(context, CropImageActivity.class)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_BUTTON_TITLE, cropButtonTitle);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final int rotation;

        ActivityResult(Uri uri, int rotation) {
            this.uri = uri;
            this.rotation = rotation;
        }

        public Uri getUri() {
            return uri;
        }

        public int getRotation() {
            return rotation;
        }
    }
}
