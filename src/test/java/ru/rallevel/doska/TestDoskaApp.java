package ru.rallevel.doska;

import server.DoskaServer;

/**
 * The host's part under Robolectric: starts the server stand-in (once per JVM) and points the app at it
 * through its own debug setting (debug_data / dd_base_url) before the app creates its scopes.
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
        super.onCreate();
    }
}
