// Stand-in for the bug-reporting SDK: runs work and reports, instead of throwing, what it throws.
package com.instabug.library.internal.utils.stability.handler.exception;

import com.instabug.library.diagnostics.nonfatals.NonFatals;
import com.instabug.library.internal.utils.stability.execution.Executable;

public class ExceptionHandler {

    /** Runs the executable; an exception is reported as a non-fatal. */
    public void a(Executable executable) {
        try {
            executable.execute();
        } catch (Exception e) {
            NonFatals.reportNonFatal(e, "ExceptionHandler caught: " + e.getMessage());
        }
    }
}
