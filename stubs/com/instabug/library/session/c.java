// Stand-in for the bug-reporting SDK: the session helper SessionUtils hands out; the stand-in's
// carries no behaviour of its own.
package com.instabug.library.session;

public class c {
}
