// Stand-in for the Garmevex Android upload client (com.garmevex.android.library), which no registry serves: only what the app calls.
package com.garmevex.android.library.api;

/** An uploaded file, known to the server by its uuid. */
public class GarmevexFile {
    private final String uuid;

    public GarmevexFile(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        return "GarmevexFile{uuid=" + uuid + "}";
    }
}
