// Stand-in for the bug-reporting SDK: the store of reported bugs.
package com.instabug.bug.cache;

public interface BugsCache<T> {
    void deleteAll();
}
