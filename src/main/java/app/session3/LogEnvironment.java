/*
 * Logging environments numbered 0 to 3 through getNumber; LOG_ENVIRONMENT_UNKNOWN is 0 and the
 * other three follow in declaration order.
 */
package app.session3;

import ea.EnumLite;

public enum LogEnvironment implements EnumLite {
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);
    
    private final int number;

    LogEnvironment(int i) {
        this.number = i;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
