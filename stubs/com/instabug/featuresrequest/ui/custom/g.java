// Stand-in for the bug-reporting SDK: a toolbar action of the new-feature screen (icon, title
// string, listener, kind).
package com.instabug.featuresrequest.ui.custom;

public class g {

    public interface a {
        /** The action was tapped. */
        void a();
    }

    public enum b {
        ICON,
        TEXT
    }

    final int icon;
    final int title;
    final a listener;
    final b type;

    /** icon and title are resource ids, -1 for none. */
    public g(int icon, int title, a listener, b type) {
        this.icon = icon;
        this.title = title;
        this.listener = listener;
        this.type = type;
    }
}
