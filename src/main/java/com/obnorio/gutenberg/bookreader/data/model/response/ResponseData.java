package com.obnorio.gutenberg.bookreader.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every API answer: a success flag, the payload and a message for the user. On
 * success false the payload is usually absent and the message says why.
 */
public class ResponseData<T> {

    @SerializedName(value = "success")
    private boolean mSuccess;

    @SerializedName(value = "data")
    private T mData;

    @SerializedName(value = "message")
    private String mMessage;

    public boolean isSuccess() {
        return mSuccess;
    }

    public T getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }
}
