/*
 * Contract for reading and writing session fields; AppModule binds it to Prefs, so injecting
 * AuthHolder yields Prefs.
 */
package ru.rallevel.doska.model.data.auth;

/**
 * The signed-in user's data and flags, kept by Prefs. clear() drops them all on logout.
 */
public interface AuthHolder {

    /**
     * Sets the main fields in one call; gender comes after birthday here, the reverse of User's
     * constructor, so positional arguments must follow this order.
     */
    void setUserData(String token, String login, String phone, String username, String birthday, int gender, String prefix);

    void setToken(String token);

    String getToken();

    void setLogin(String login);

    String getLogin();

    void setSessionId(String sessionId);

    String getSessionId();

    void setPhone(String phone);

    String getPhone();

    void setUsername(String username);

    String getUsername();

    void setWhatsApp(boolean whatsapp);

    boolean isWhatsApp();

    void setVideoFeed(boolean videoFeed);

    boolean isVideoFeed();

    void setSubscribe(boolean subscribe);

    boolean isSubscribe();

    void setAdmin(boolean admin);

    boolean isAdmin();

    void setModer(boolean moder);

    boolean isModer();

    void clear();
}
