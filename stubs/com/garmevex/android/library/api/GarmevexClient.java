// Stand-in for the Garmevex Android upload client (com.garmevex.android.library), which no registry serves: only what the app calls.
package com.garmevex.android.library.api;

import okhttp3.OkHttpClient;

/** Where uploads go: files are POSTed as multipart/form-data to the upload URL. */
public class GarmevexClient {
    private final String uploadUrl;
    private final OkHttpClient httpClient = new OkHttpClient();

    public GarmevexClient(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }
}
