/*
 * Provides a singleton instance and a default BackoffPolicy built from fixed arguments.
 */
package app.wallpaper;

public final class PolicyFactory {

    public static final PolicyFactory INSTANCE = new PolicyFactory();

    public static BackoffPolicy createDefaultPolicy() {
        return new BackoffPolicy(1, 5, 10);
    }
}
