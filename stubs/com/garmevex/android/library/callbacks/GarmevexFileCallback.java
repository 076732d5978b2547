// Stand-in for the Garmevex Android upload client (com.garmevex.android.library), which no registry serves: only what the app calls.
package com.garmevex.android.library.callbacks;

import com.garmevex.android.library.api.GarmevexFile;
import com.garmevex.android.library.exceptions.GarmevexApiException;

/** Told on the main thread how an upload ended. */
public interface GarmevexFileCallback {
    void onFailure(GarmevexApiException e);

    void onSuccess(GarmevexFile result);
}
