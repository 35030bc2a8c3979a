// Stand-in for the bug-reporting SDK: the label of the sort button.
package com.instabug.featuresrequest.utils;

public class ButtonTextUtils {

    /** The label followed by a down arrow. */
    public static String format(String text) {
        return text + " \u25BE";
    }
}
