// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: only what the app calls.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Asks the platform for runtime permissions through a headless fragment of the activity or fragment. */
public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Emits once: true when every permission is granted, asking the user for the missing ones. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.<Boolean>create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) missing.add(permission);
            }
            // An empty permission list emits true here, while the public library throws
            // IllegalArgumentException when no permission is given.
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            RequestFragment request = new RequestFragment();
            request.permissions = missing.toArray(new String[0]);
            request.emitter = emitter;
            FragmentManager fragmentManager = fragment != null
                    ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
            fragmentManager.beginTransaction().add(request, TAG).commitNow();
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    public boolean isGranted(String permission) {
        Context context = fragment != null ? fragment.requireContext() : activity;
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Launches the platform permission request once and reports the answer. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        ObservableEmitter<Boolean> emitter;

        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    boolean granted = true;
                    for (String permission : permissions) {
                        granted &= ContextCompat.checkSelfPermission(requireContext(), permission)
                                == PackageManager.PERMISSION_GRANTED;
                    }
                    getParentFragmentManager().beginTransaction().remove(this).commit();
                    emitter.onNext(granted);
                    emitter.onComplete();
                });

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            launcher.launch(permissions);
        }
    }
}
