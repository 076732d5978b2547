// Stand-in for the Garmevex Android upload client (com.garmevex.android.library), which no registry serves: only what the app calls.
package com.garmevex.android.library.upload;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.garmevex.android.library.api.GarmevexClient;
import com.garmevex.android.library.api.GarmevexFile;
import com.garmevex.android.library.callbacks.GarmevexFileCallback;
import com.garmevex.android.library.exceptions.GarmevexApiException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Uploads one file: POST multipart/form-data to the client's upload URL with the parts
 * "store" ("1" or "0") and "file" (the Uri's bytes, read through the ContentResolver while
 * sending). A 2xx answer {"file": "<uuid>"} is a success.
 */
public class FileUploader {
    private final GarmevexClient client;
    private final Uri uri;
    private final ContentResolver resolver;
    private boolean store;

    public FileUploader(GarmevexClient client, Uri uri, Context context) {
        this.client = client;
        this.uri = uri;
        this.resolver = context.getContentResolver();
    }

    /** Whether the server keeps the file for good. */
    public FileUploader store(boolean store) {
        this.store = store;
        return this;
    }

    /** Sends the file in the background; the callback runs on the main thread. */
    public void uploadAsync(GarmevexFileCallback callback) {
        String type = resolver.getType(uri);
        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        RequestBody file = new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (InputStream in = resolver.openInputStream(uri)) {
                    sink.writeAll(Okio.source(in));
                }
            }
        };
        String name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "file";
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("store", store ? "1" : "0")
                .addFormDataPart("file", name, file)
                .build();
        Request request = new Request.Builder().url(client.getUploadUrl()).post(body).build();
        Handler main = new Handler(Looper.getMainLooper());
        client.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFailure(new GarmevexApiException("Upload failed: " + e.getMessage(), e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    if (!answer.isSuccessful()) throw new IOException("HTTP " + answer.code());
                    String uuid = JsonParser.parseString(answer.body().string())
                            .getAsJsonObject().get("file").getAsString();
                    main.post(() -> callback.onSuccess(new GarmevexFile(uuid)));
                } catch (Exception e) {
                    main.post(() -> callback.onFailure(new GarmevexApiException("Upload failed: " + e.getMessage(), e)));
                }
            }
        });
    }
}
