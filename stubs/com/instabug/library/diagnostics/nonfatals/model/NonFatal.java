// Stand-in for the bug-reporting SDK: one recorded non-fatal, as NonFatalsMapper maps it.
package com.instabug.library.diagnostics.nonfatals.model;

public class NonFatal {

    private final String exception;
    private final String message;

    public NonFatal(String exception, String message) {
        this.exception = exception;
        this.message = message;
    }

    public String getException() {
        return exception;
    }

    public String getMessage() {
        return message;
    }
}
