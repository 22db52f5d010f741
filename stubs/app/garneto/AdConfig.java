/*
 * Stand-in for the ad service's banner settings: no ad service is rebuilt.
 */
package app.garneto;

public class AdConfig {
    public static final int DEFAULT_SIZE = 0;

    public final int size;

    private AdConfig(int size) {
        this.size = size;
    }

    public static class Builder {
        private int size;

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(size);
        }
    }
}
