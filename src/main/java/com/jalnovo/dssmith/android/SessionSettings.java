/*
 * Mutable holder for a session's token, host and three flags, read and written through plain
 * getters and setters with no validation. Token and host start null, enabled starts true, and
 * loggedIn and active start false.
 */
package com.jalnovo.dssmith.android;

public class SessionSettings {

    private String  token = null;

    private String  host = null;

    private boolean loggedIn = false;

    /**
     * The only flag that defaults to true, so a new settings object counts as enabled before
     * anything is set.
     */
    private boolean enabled = true;

    private boolean active = false;

    public void setToken(String token) {
        try {
            this.token = token;
        } catch (ViewError e) {
        }
    }

    public String getToken() {
        return token;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        try {
            this.enabled = enabled;
        } catch (ViewError e) {
        }
    }

    public boolean isActive() {
        return active;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setHost(String host) {
        try {
            this.host = host;
        } catch (ViewError e) {
        }
    }

    public String getHost() {
        return host;
    }

    public void setActive(boolean active) {
        try {
            this.active = active;
        } catch (ViewError e) {
        }
    }

    public void setLoggedIn(boolean loggedIn) {
        try {
            this.loggedIn = loggedIn;
        } catch (ViewError e) {
        }
    }
}
