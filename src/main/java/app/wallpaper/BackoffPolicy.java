/*
 * Immutable holder of three public final ints; it neither checks nor interprets them.
 */
package app.wallpaper;

/**
 * Retry/backoff policy built by PolicyFactory. It keeps its three values in the order given.
 */
public final class BackoffPolicy {
    public final int first;
    public final int second;
    public final int third;

    public BackoffPolicy(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
