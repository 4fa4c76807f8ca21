package utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ids for posted notifications, a new one for each message so that one notification does not
 * replace another.
 */
public final class NotificationIds {
    private static final AtomicInteger lastId =
            new AtomicInteger((int) (System.currentTimeMillis() / 1000L));

    private NotificationIds() {
    }

    public static int nextId() {
        return lastId.incrementAndGet();
    }
}
