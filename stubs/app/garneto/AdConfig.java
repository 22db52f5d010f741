/*
 * Stand-in for the ad service's banner settings: no ad service is rebuilt.
 */
package app.garneto;

public class AdConfig {
    public static final int DEFAULT_SIZE = 0;

    public static class Builder {

        public Builder setSize(int size) {
            return this;
        }

        public AdConfig build() {
            return new AdConfig();
        }
    }
}
