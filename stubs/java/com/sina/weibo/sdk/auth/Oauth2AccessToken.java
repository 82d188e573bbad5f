// Stand-in for the Weibo SDK, which no registry serves: an access token, read from the values an
// authorisation returns.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private String token;

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        // Reads only access_token; Weibo's SDK also reads uid and expires_in.
        accessToken.token = values.getString("access_token", "");
        return accessToken;
    }

    public String getToken() {
        return token;
    }
}
