package com.obnorio.gutenberg.bookreader.data.model.requestbody;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body of the authenticate call. The app signs in through a provider, so the two values
 * it sends are the provider name and the provider's access token.
 */
public class UserRequest implements Serializable {

    @SerializedName("provider")
    private final String provider;

    @SerializedName("access_token")
    private final String accessToken;

    public UserRequest(String provider, String accessToken) {
        this.provider = provider;
        this.accessToken = accessToken;
    }
}
