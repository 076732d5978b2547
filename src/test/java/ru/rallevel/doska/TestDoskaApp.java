package ru.rallevel.doska;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import org.robolectric.Robolectric;

import ru.rallevel.doska.di.provider.OkHttpClientProvider;
import server.DoskaServer;
import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.config.Module;

/**
 * The host's part under Robolectric: starts the server stand-in (once per JVM) and points the app at it
 * through its own debug setting (debug_data / dd_base_url) before the app creates its scopes. As Android
 * does before Application.onCreate, it starts the manifest's content providers (Firebase, WorkManager).
 * The outside hosts that DoskaApi names by absolute URL (suggest, complaint, 2GIS geocoder) reach the stand-in too:
 * the app's own OkHttpClient with one interceptor that rewrites their scheme, host and port.
 */
public class TestDoskaApp extends DoskaApp {
    static DoskaServer server;
    /** While set, every request fails as without a connection. */
    public static volatile boolean offline;
    private static final Set<String> OUTSIDE = Set.of("suggest.board.example", "board.example", "catalog.api.2gis.ru");

    @Override
    public void onCreate() {
        if (server == null) {
            try {
                server = DoskaServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        getSharedPreferences("debug_data", MODE_PRIVATE).edit()
                .putString("dd_base_url", "http://127.0.0.1:" + server.port() + "/").commit();
        Toothpick.reset(); // a fresh process per app start: no scopes left from an earlier one in this JVM
        try {
            for (ProviderInfo p : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                if (!p.name.endsWith("FileProvider")) Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        Scope scope = Toothpick.openScope("server_scope");
        OkHttpClient client = scope.getInstance(OkHttpClientProvider.class).get().newBuilder().addInterceptor(chain -> {
            if (offline) throw new java.io.IOException("offline");
            HttpUrl url = chain.request().url();
            if (!OUTSIDE.contains(url.host())) return chain.proceed(chain.request());
            return chain.proceed(chain.request().newBuilder().url(url.newBuilder().scheme("http").host("127.0.0.1").port(server.port()).build()).build());
        }).build();
        scope.installTestModules(new Module() {{
            bind(OkHttpClient.class).toInstance(client);
        }});
    }
}
