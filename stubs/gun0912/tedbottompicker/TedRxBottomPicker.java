// Stand-in for TedBottomPicker (gun0912.tedbottompicker), which no registry serves: only what the app calls.
package gun0912.tedbottompicker;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import io.reactivex.Single;

/**
 * Picks images with the platform's picker (ACTION_GET_CONTENT, image/*), opened by a headless
 * fragment added to the activity. The bottom sheet's looks have no counterpart there.
 */
public class TedRxBottomPicker {
    private static final String TAG = "TedRxBottomPicker";

    public static Builder with(FragmentActivity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final FragmentActivity activity;
        private int selectMaxCount = Integer.MAX_VALUE;
        private String selectMaxCountErrorText;

        Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setPeekHeight(int peekHeight) {
            return this;
        }

        public Builder showTitle(boolean showTitle) {
            return this;
        }

        public Builder showCameraTile(boolean showCameraTile) {
            return this;
        }

        public Builder setGalleryTileBackgroundResId(int resId) {
            return this;
        }

        public Builder setCompleteButtonText(String text) {
            return this;
        }

        public Builder setEmptySelectionText(String text) {
            return this;
        }

        public Builder setPreviewMaxCount(int count) {
            return this;
        }

        public Builder setSelectMaxCount(int count) {
            selectMaxCount = count;
            return this;
        }

        public Builder setSelectMaxCountErrorText(String text) {
            selectMaxCountErrorText = text;
            return this;
        }

        /** Emits the picked image; nothing when the user picks none. */
        public Single<Uri> show() {
            return Single.create(emitter -> pick(false, uris -> {
                if (!uris.isEmpty()) emitter.onSuccess(uris.get(0));
            }));
        }

        /** Emits the picked images, at most the max count (more are dropped with the error text). */
        public Single<List<Uri>> showMultiImage() {
            return Single.create(emitter -> pick(true, uris -> {
                if (uris.size() > selectMaxCount) {
                    Toast.makeText(activity, selectMaxCountErrorText, Toast.LENGTH_SHORT).show();
                    uris = uris.subList(0, selectMaxCount);
                }
                emitter.onSuccess(uris);
            }));
        }

        private void pick(boolean multiple, Consumer<List<Uri>> onPicked) {
            PickerFragment picker = new PickerFragment();
            picker.multiple = multiple;
            picker.onPicked = onPicked;
            activity.getSupportFragmentManager().beginTransaction().add(picker, TAG).commitNow();
        }
    }

    /** Opens the platform picker once and hands back what was picked. */
    public static class PickerFragment extends Fragment {
        boolean multiple;
        Consumer<List<Uri>> onPicked;

        private final ActivityResultLauncher<String> pickOne = registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                uri -> done(uri == null ? Collections.emptyList() : Collections.singletonList(uri)));
        private final ActivityResultLauncher<String> pickMany = registerForActivityResult(
                new ActivityResultContracts.GetMultipleContents(), this::done);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            (multiple ? pickMany : pickOne).launch("image/*");
        }

        private void done(List<Uri> uris) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
            onPicked.accept(uris);
        }
    }
}
