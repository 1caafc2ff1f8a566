package app.wallpaper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Creates daemon threads named "prefix-N"; the AtomicLong superclass is the counter for N, so
 * names are unique within one factory.
 */
public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {

    /**
     * Serialization marker.
     */
    private static final long serialVersionUID = -7789753024099756196L;

    /**
     * The name prefix.
     */
    public final String prefix;

    /**
     * The priority of the threads to create.
     */
    public final int priority;

    /**
     * Whether the created threads are {@link NamedThread} instances.
     */
    public final boolean daemon;

    /**
     * Creates an incrementing ThreadFactory with the given name-prefix.
     *
     * @param prefix
     *            Thread name prefix
     */
    public NamedThreadFactory(String prefix) {
        // Defaults to normal priority and plain Thread instances.
        this(prefix, Thread.NORM_PRIORITY, false);
    }

    /**
     * Creates an incrementing ThreadFactory with the given name-prefix
     * and priority.
     *
     * @param prefix the name prefix
     * @param priority the priority for the created threads
     */
    public NamedThreadFactory(String prefix, int priority) {
        this(prefix, priority, false);
    }

    /**
     * Creates an incrementing ThreadFactory with the given name-prefix,
     * priority and thread type.
     *
     * @param prefix the name prefix
     * @param priority the priority for the created threads
     * @param daemon whether to create {@link NamedThread} instances
     */
    public NamedThreadFactory(String prefix, int priority, boolean daemon) {
        this.prefix = prefix;
        this.priority = priority;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet is atomic and starts from 0, so the first thread is "prefix-1" even with
        // concurrent callers.
        String name = prefix + '-' + incrementAndGet();
        Thread t = daemon ? new NamedThread(r, name) : new Thread(r, name);
        t.setPriority(priority);
        // Every thread is a daemon whatever the daemon field says; that field only chooses
        // NamedThread over Thread.
        t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        return "RxThreadFactory[" + prefix + "]";
    }

    /** Thread subclass created when {@code daemon} is set. */
    public static final class NamedThread extends Thread {
        public NamedThread(Runnable run, String name) {
            super(run, name);
        }
    }
}
