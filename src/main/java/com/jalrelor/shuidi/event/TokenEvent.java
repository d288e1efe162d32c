/*
 * Immutable holder for one token string, returned exactly as given, null included.
 */
package com.jalrelor.shuidi.event;

public final class TokenEvent {

    private String token;

    public TokenEvent(String token) {
        this.token = token;
    }

    public final String getToken() {
        return this.token;
    }

}
