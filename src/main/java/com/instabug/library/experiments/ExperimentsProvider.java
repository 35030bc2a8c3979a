/*
 * Exposes the current experiments to callers as a list of strings.
 */
package com.instabug.library.experiments;

import java.util.List;

public interface ExperimentsProvider {
    List<String> getExperiments();
}
