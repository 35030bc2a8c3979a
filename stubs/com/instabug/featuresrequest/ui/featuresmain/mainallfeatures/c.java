// Stand-in for the bug-reporting SDK: presenter of the all-features page.
package com.instabug.featuresrequest.ui.featuresmain.mainallfeatures;

import com.instabug.featuresrequest.ui.base.b;
import com.instabug.featuresrequest.ui.base.featureslist.d;
import com.instabug.featuresrequest.ui.base.featureslist.e;

class c extends e {

    c(d view, b controller) {
        super(view, controller);
    }
}
