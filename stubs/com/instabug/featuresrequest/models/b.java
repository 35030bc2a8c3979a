// Stand-in for the bug-reporting SDK: a feature request as the paged feature lists hold it.
package com.instabug.featuresrequest.models;

import org.json.JSONObject;

public class b extends Feature2 {

    public b(JSONObject json) {
        super(json);
    }
}
