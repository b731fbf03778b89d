package com.telnovex.timer.model;

/**
 * Answer of the speech recogniser: the payload carries the recognised text.
 */
public class RecognitionResult {
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public static class Payload {
        private String result;

        public String getResult() {
            return result;
        }
    }
}
