package io.kontakt.installer_app.common.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * Helpers for splitting work into portions.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * Removes up to count elements from the head of the queue and returns them in queue order. A
     * shorter queue gives all its elements and ends empty.
     */
    public static <T> List<T> pollElements(Queue<T> queue, int count) {
        List<T> result = new ArrayList<>(Math.max(0, Math.min(count, queue.size())));
        while (result.size() < count && !queue.isEmpty()) {
            result.add(queue.poll());
        }
        return result;
    }
}
