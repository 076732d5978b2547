/*
 * Application subclass that sets up app-wide services once per process and hands out a single
 * lazily built video cache proxy. The system calls attachBaseContext before onCreate, so multidex
 * is installed before any other setup runs. onCreate then runs the init steps in a fixed order:
 * the RxJava error handler first, then dependency-injection scopes, the date-time library,
 * analytics, and the map tile cache settings. The server scope's base URL can be overridden
 * through a private preference, with BuildConfig.BASE_URL as the fallback.
 */
package ru.rallevel.doska;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.danikula.videocache.HttpProxyCacheServer;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;

import ru.rallevel.doska.di.module.AppModule;
import ru.rallevel.doska.di.module.ServerModule;

import timber.log.Timber;

import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.configuration.Configuration;

public class DoskaApp extends Application {
    static {
        // Runs once when the class loads, before any activity is created, so vector drawables can
        // be loaded from resources on every screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private HttpProxyCacheServer proxy;

    /**
     * The cast assumes the application context is a DoskaApp, and throws ClassCastException
     * otherwise. The proxy is built on the first call and stored on the application, so later
     * calls from any context get the same instance.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        DoskaApp app = (DoskaApp) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This must run right after super.attachBaseContext and before onCreate so classes in
        // secondary dex files can be loaded during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The Rx handler is installed first so that errors from the later init steps, or from
        // streams they start, reach it instead of the RxJava default.
        initGlobalErrorHandler();
        initLogger();
        initToothpick();
        initThreetenABP();
        initYandexMetrika();
        initOSM();
    }

    private void initToothpick() {
        Toothpick.setConfiguration(Configuration.forProduction());
        Scope appScope = Toothpick.openScope("app_scope");
        appScope.installModules(new AppModule(this));
        Toothpick.inject(this, appScope);

        // openScopes makes server_scope a child of app_scope, so bindings in ServerModule can use
        // the AppModule bindings installed above.
        Toothpick.openScopes("app_scope", "server_scope").installModules(new ServerModule(getDebugBaseUrl()));
    }

    private void initGlobalErrorHandler() {
        RxJavaPlugins.setErrorHandler(e -> {
            if (e instanceof UndeliverableException) {
                // The real error is unwrapped from UndeliverableException. If the cause is null,
                // none of the checks below match, and the null is passed to the final log call.
                e = e.getCause();
            }
            // Network and IO failures that arrive after a stream is disposed are dropped here and
            // do not crash the app.
            if ((e instanceof IOException)) {
                System.out.println("PROT");
                return;
            }
            if ((e instanceof InterruptedException)) {
                return;
            }
            // NullPointerException, IllegalArgumentException and IllegalStateException are handed
            // to the thread's uncaught handler, so they still crash the app like ordinary bugs.
            if (((e instanceof NullPointerException)) || ((e instanceof IllegalArgumentException))) {
                Thread.currentThread().getUncaughtExceptionHandler()
                        .uncaughtException(Thread.currentThread(), e);
                return;
            }
            if ((e instanceof IllegalStateException)) {
                Thread.currentThread().getUncaughtExceptionHandler()
                        .uncaughtException(Thread.currentThread(), e);
                return;
            }
            // Any other type is only logged.
            Timber.e(e, "Undeliverable exception received, not sure what to do");
        });
    }

    private void initThreetenABP() {
        AndroidThreeTen.init(this);
    }

    private void initYandexMetrika() {
        String yandexMetrikaKey = "00000000-0000-0000-0000-000000000000"; // placeholder: AppMetrica wants a UUID-shaped key

        YandexMetricaConfig.Builder configBuilder = YandexMetricaConfig.newConfigBuilder(yandexMetrikaKey);

        // Crash reporting is off for both native and Java crashes, so the analytics library only
        // collects activity and usage data.
        configBuilder.withNativeCrashReporting(false);
        configBuilder.withCrashReporting(false);

        YandexMetrica.activate(this, configBuilder.build());
        YandexMetrica.enableActivityAutoTracking(this);
    }

    private void initOSM() {
        // The tile cache may grow to 30 MiB (31,457,280 bytes) and is trimmed back to 20 MiB
        // (20,971,520 bytes). It lives in the app cache directory, which the system may clear.
        org.osmdroid.config.Configuration.getInstance().setTileFileSystemCacheMaxBytes(30L * 1024 * 1024);
        org.osmdroid.config.Configuration.getInstance().setTileFileSystemCacheTrimBytes(20L * 1024 * 1024);
        org.osmdroid.config.Configuration.getInstance().setOsmdroidTileCache(this.getCacheDir());
    }

    private void initLogger() {
    }

    private String getDebugBaseUrl() {
        // If dd_base_url was never written, BuildConfig.BASE_URL is used.
        return this.getSharedPreferences("debug_data", MODE_PRIVATE)
                .getString("dd_base_url", BuildConfig.BASE_URL);
    }
}
