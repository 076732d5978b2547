/*
 * Rewrites request URLs that contain "v3/feed" or "v3/geo" by replacing every ",%20" with ",", so
 * "a,%20b" becomes "a,b"; all other requests pass through unchanged.
 */
package ru.rallevel.doska.model.data.server.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class EncodedInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        if (url.contains("v3/feed") || url.contains("v3/geo")){
            url = url.replace(",%20",",");
            // The URL is edited as a string, so the new request keeps the original method, headers
            // and body.
            request = request.newBuilder().url(url).build();
        }

        return chain.proceed(request);
    }
}
