// Stand-in for the bug-reporting SDK: one captured network log; the stand-in captures none.
package com.instabug.apm.cache.model;

public class NetworkLogEntry {
}
