/*
 * Declares where the repository reads its experiment strings from.
 */
package com.instabug.library.experiments.cache;

import java.util.List;

public interface ExperimentsCache {
    List<String> getExperiments();
}
