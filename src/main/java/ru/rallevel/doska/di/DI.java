/*
 * Defines string constants that name the application's injection scopes, so every caller refers to
 * a scope by the same key.
 */
package ru.rallevel.doska.di;

public class DI {

    public static final String APP_SCOPE  = "app_scope";
    public static final String SERVER_SCOPE = "server_scope";
    public static final String POST_ADD_SCOPE = "post_add_scope";
    public static final String CAMERA_SCOPE = "camera_scope";

}
