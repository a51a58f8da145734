/*
 * Reader display settings for font, font size, night mode and page direction, kept as plain fields
 * and passed around as JSON through Gson or as a Serializable object. toJson writes all four
 * fields, and fromJson reads them back into a new Config.
 */
package com.obnorio.gutenberg.bookreader.data.model.epub;

import com.google.gson.Gson;

import java.io.Serializable;

public class Config implements Serializable {

    private int font;
    private int fontSize;
    private boolean nightMode;
    private int direction;

    /**
     * Because a no-argument constructor exists, Gson runs it in fromJson, so keys missing from the
     * JSON keep these defaults.
     */
    public Config() {
        font = 3;
        fontSize = 2;
        nightMode = false;
        direction = Direction.VERTICAL;
    }

    public static Config fromJson(String json) {
        return new Gson().fromJson(json, Config.class);
    }

    /**
     * Only exactly VERTICAL maps to "VERTICAL"; any other int, such as 0 or 2, yields
     * "HORIZONTAL", and isVertical follows the same rule.
     */
    public static String toStringDirection(@Direction int direction) {
        return direction == Direction.VERTICAL ? "VERTICAL" : "HORIZONTAL";
    }

    public int getDirection() {
        return direction;
    }

    public int getFont() {
        return font;
    }

    public int getFontSize() {
        return fontSize;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public boolean isVertical() {
        return direction == Direction.VERTICAL;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setFont(int font) {
        this.font = font;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        return "Config{" +
                "font=" + font +
                ", fontSize=" + fontSize +
                ", nightMode=" + nightMode +
                ", direction=" + direction +
                '}';
    }

    public @interface Direction {
        int VERTICAL = 1;
        int HORIZONTAL = 2;
    }
}
