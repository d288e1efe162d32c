/*
 * Holds three values in final fields set once by the constructor, so a receiver reads exactly what
 * the sender passed and the object cannot change afterwards.
 */
package com.jalrelor.shuidi.event;

/**
 * The account a finished registration hands back to the login form.
 */
public final class LoginEvent {

    private final String username;
    private final String password;
    private final boolean remember;

    public LoginEvent(String username, String password, boolean remember) {
        this.username = username;
        this.password = password;
        this.remember = remember;
    }

    public final String getUsername() {
        return username;
    }

    public final String getPassword() {
        return password;
    }

    public final boolean isRemember() {
        return remember;
    }
}
