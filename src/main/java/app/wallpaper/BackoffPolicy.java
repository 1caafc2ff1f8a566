package app.wallpaper;

/**
 * Retry/backoff policy built by PolicyFactory. No served library has this type (origin unknown), so
 * it only keeps its three values in the order given; no caller names what each one means.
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
