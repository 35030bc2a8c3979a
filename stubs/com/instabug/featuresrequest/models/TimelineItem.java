// Stand-in for the bug-reporting SDK: an entry of a feature's timeline (the feature or a comment).
package com.instabug.featuresrequest.models;

import java.io.Serializable;

public interface TimelineItem extends Serializable {
}
