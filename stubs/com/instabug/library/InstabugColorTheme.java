// Stand-in for the bug-reporting SDK: the two colour themes.
package com.instabug.library;

public enum InstabugColorTheme {
    InstabugColorThemeLight,
    InstabugColorThemeDark
}
