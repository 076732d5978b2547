package ru.rallevel.doska;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

import server.DoskaServer;
import toothpick.Toothpick;

/**
 * The host's part under Robolectric: starts the server stand-in (once per JVM) and points the app at it
 * through its own debug setting (debug_data / dd_base_url) before the app creates its scopes. As Android
 * does before Application.onCreate, it starts the manifest's content providers (Firebase, WorkManager).
 */
public class TestDoskaApp extends DoskaApp {
    static DoskaServer server;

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
    }
}
