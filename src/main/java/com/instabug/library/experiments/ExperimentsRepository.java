/*
 * Serves experiments by asking, on each call, the cache that ExperimentsLocator hands out, so it
 * keeps no copy of its own.
 */
package com.instabug.library.experiments;

import java.util.List;

import com.instabug.library.experiments.di.ExperimentsLocator;

public class ExperimentsRepository implements ExperimentsProvider {
    private static final Object lock = new Object();

    @Override
    public List<String> getExperiments() {
        // The locator may hand back a newly built cache here if the earlier one was collected, so
        // each call goes through it again.
        return ExperimentsLocator.getExperimentsCache().getExperiments();
    }
}
