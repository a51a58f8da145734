package com.obnorio.gutenberg.bookreader.data.model.reader.event;

/**
 * Posted when the speech rate changes.
 */
public class MediaOverlaySpeedEvent {

    public enum Speed {
        HALF, ONE, ONE_HALF, TWO;

        /**
         * Parses the name written by toString; an unknown or null name gives ONE.
         */
        public static Speed fromString(String name) {
            for (Speed speed : values()) {
                if (speed.name().equals(name)) {
                    return speed;
                }
            }
            return ONE;
        }
    }

    private final Speed speed;

    public MediaOverlaySpeedEvent(Speed speed) {
        this.speed = speed;
    }

    public Speed getSpeed() {
        return speed;
    }
}
