// Stand-in for the bug-reporting SDK: a unit of work that ExceptionHandler runs guarded.
package com.instabug.library.internal.utils.stability.execution;

public interface Executable {
    void execute() throws Exception;
}
