// Stand-in for Android Image Cropper (com.theartofdev.edmodo.cropper), which no registry serves: only what the app calls.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shows the image with the crop button; the button hands the image back unchanged (RESULT_OK),
 * back leaves without a result. The app's manifest declares this activity.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);

        ImageView image = new ImageView(this);
        image.setImageURI(source);
        Button crop = new Button(this);
        crop.setText(getIntent().getCharSequenceExtra(CropImage.EXTRA_BUTTON_TITLE));
        crop.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent()
                    .putExtra(CropImage.EXTRA_RESULT, source)
                    .putExtra(CropImage.EXTRA_ROTATION, 0));
            finish();
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(crop);
        setContentView(layout);
    }
}
