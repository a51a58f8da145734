/*
 * Holds the rating summary for a book: an average, a total and five separate rate fields, keyed
 * rate_1 to rate_5. Gson copies each value in from the JSON as sent.
 */
package com.obnorio.gutenberg.bookreader.data.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Summary implements Serializable {
    /**
     * Stored as received; nothing here recomputes it from the five rate fields, so the server must
     * keep them consistent.
     */
    @SerializedName(value = "average")
    private float mAverage;

    /**
     * Nothing checks that this equals the sum of mRate1 to mRate5; with rate fields of 2, 0, 1, 0
     * and 3 the sum would be 6, but the class accepts any total.
     */
    @SerializedName(value = "total_rate")
    private int mTotalRate;

    /**
     * Primitive ints, so a rate key absent from the JSON reads as 0 rather than null.
     */
    @SerializedName(value = "rate_1")
    private int mRate1;

    @SerializedName(value = "rate_2")
    private int mRate2;

    @SerializedName(value = "rate_3")
    private int mRate3;

    @SerializedName(value = "rate_4")
    private int mRate4;

    @SerializedName(value = "rate_5")
    private int mRate5;

    public float getAverage() {
        return mAverage;
    }

    public int getRate1() {
        return mRate1;
    }

    public int getRate2() {
        return mRate2;
    }

    public int getRate3() {
        return mRate3;
    }

    public int getRate4() {
        return mRate4;
    }

    public int getRate5() {
        return mRate5;
    }

    public int getTotalRate() {
        return mTotalRate;
    }

    public void setAverage(float average) {
        mAverage = average;
    }

    public void setRate1(int rate1) {
        mRate1 = rate1;
    }

    public void setRate2(int rate2) {
        mRate2 = rate2;
    }

    public void setRate3(int rate3) {
        mRate3 = rate3;
    }

    public void setRate4(int rate4) {
        mRate4 = rate4;
    }

    public void setRate5(int rate5) {
        mRate5 = rate5;
    }

    public void setTotalRate(int totalRate) {
        mTotalRate = totalRate;
    }

}
