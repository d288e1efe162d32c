/*
 * Wraps AccountModel for the session screens: session id, name, password, login flag and push
 * token are read and set on it directly, with each call fetching the shared instance. Setters
 * change memory only, so save or saveLogin must follow to keep them. clearSession wipes the login
 * data of AccountModel and UserModel, and AccountModel stores its wipe at once. The auto-login and
 * guide flags go to LocalPrefs instead.
 */
package com.jalrelor.shuidi.manager;

import android.content.Context;

import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.model.UserModel;
import com.jalrelor.shuidi.util.language.LocalPrefs;

/**
 * The login session for the ui.activity screens and UIHelper: session id, account name, password,
 * login flag and push token, kept in AccountModel.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    private AccountModel account() {
        return AccountModel.getInstance();
    }

    public String getSessionId() {
        return account().getSessionId();
    }

    public void setSession(String sessionId) {
        account().setSessionId(sessionId);
    }

    public String getUsername() {
        return account().getName();
    }

    /**
     * Same value as getUsername: both read AccountModel's name.
     */
    public String getAccountName() {
        return account().getName();
    }

    public void setUsername(String username) {
        account().setName(username);
    }

    public void setPassword(String password) {
        account().setPassword(password);
    }

    public void setLoggedIn(boolean loggedIn) {
        account().setLogin(loggedIn);
    }

    public String getDeviceToken() {
        return account().getUmToken();
    }

    /**
     * Kept in LocalPrefs rather than AccountModel, so clearSession does not touch it.
     */
    public void setAutoLogin(boolean autoLogin) {
        LocalPrefs.getInstance(AppContext.getContext()).putBoolean("auto_login", autoLogin);
    }

    public void setGuideFinished(boolean finished) {
        LocalPrefs.getInstance(AppContext.getContext()).putBoolean("guide_finished", finished);
    }

    public void save(Context context) {
        account().writeToCache();
    }

    /**
     * Writes UserModel as well as AccountModel; save writes AccountModel alone.
     */
    public void saveLogin(Context context) {
        account().writeToCache();
        UserModel.getInstance().writeToCache();
    }

    /** Logs out: AccountModel and UserModel drop their login data. */
    public void clearSession() {
        account().clearCache();
        UserModel.getInstance().clearCache();
    }
}
