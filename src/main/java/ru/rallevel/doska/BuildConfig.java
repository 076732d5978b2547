package ru.rallevel.doska;

public final class BuildConfig {
    public static final String APPLICATION_ID = "ru.rallevel.doska";
    public static final String BASE_URL = "https://api.classifieds.example/";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 110;
    public static final String VERSION_NAME = "4.9.1";
}
