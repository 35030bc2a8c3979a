// Stand-in for the bug-reporting SDK: splits a list into consecutive chunks.
package com.instabug.library.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /** Chunks of at most maxSize elements, in order; an empty list gives no chunk. */
    public static <T> List<List<T>> split(List<T> list, int maxSize) {
        List<List<T>> chunks = new ArrayList<>();
        int size = Math.max(1, maxSize);
        for (int i = 0; i < list.size(); i += size) {
            chunks.add(new ArrayList<>(list.subList(i, Math.min(list.size(), i + size))));
        }
        return chunks;
    }
}
