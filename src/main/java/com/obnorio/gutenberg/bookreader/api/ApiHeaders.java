/*
 * Holds the signed-in user's session and turns it into the two request headers the API expects: an
 * access token and a user id. UserSession is mutable, and ApiHeaders keeps a reference to it
 * rather than a copy.
 */
package com.obnorio.gutenberg.bookreader.api;

import java.util.HashMap;
import java.util.Map;

public class ApiHeaders {

    private final UserSession session;

    public ApiHeaders(UserSession session) {
        this.session = session;
    }

    public Map<String, String> getHeaders() {
        // A new map is built on each call from the session's current values, so a changed token or
        // id shows up in the next call; user id 42 is sent as "42".
        Map<String, String> headers = new HashMap<>();
        headers.put("access-token", session.getAccessToken());
        headers.put("user-id", String.valueOf(session.getUserId()));

        return headers;
    }

    public UserSession getSession() {
        return session;
    }

    public static final class UserSession {
        private String accessToken;
        private int userId;

        public UserSession(int userId, String accessToken) {
            this.userId = userId;
            this.accessToken = accessToken;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public int getUserId() {
            return userId;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
