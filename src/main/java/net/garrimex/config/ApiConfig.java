/*
 * Carries one opening's entrance id and welcome message, fixed once built through Builder. Neither
 * value is ever null: both start as "" and each setter turns null into "".
 */
package net.garrimex.config;

/** What the app asks of one opening of the help centre. */
public final class ApiConfig {
    private final String entranceId;
    private final String welcomeMessage;

    /**
     * Copies the builder's fields at build time, so later setter calls on the same builder leave
     * an ApiConfig that is already built unchanged.
     */
    private ApiConfig(Builder builder) {
        entranceId = builder.entranceId;
        welcomeMessage = builder.welcomeMessage;
    }

    public String getEntranceId() {
        return entranceId;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public static final class Builder {
        private String entranceId = "";
        private String welcomeMessage = "";

        public Builder setEntranceId(String entranceId) {
            this.entranceId = entranceId == null ? "" : entranceId;
            return this;
        }

        public Builder setWelcomeMessage(String welcomeMessage) {
            this.welcomeMessage = welcomeMessage == null ? "" : welcomeMessage;
            return this;
        }

        /**
         * Each call makes a new ApiConfig, so one builder can be adjusted and built again.
         */
        public ApiConfig build() {
            return new ApiConfig(this);
        }
    }
}
