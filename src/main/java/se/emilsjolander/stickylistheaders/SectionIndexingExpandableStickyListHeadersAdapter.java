/*
 * Adds SectionIndexer to the expandable adapter. All three section calls go through i(), which
 * casts the inherited h field back to SectionIndexingStickyListHeadersAdapter and forwards the
 * call to it unchanged.
 */
package se.emilsjolander.stickylistheaders;

import android.widget.SectionIndexer;

public class SectionIndexingExpandableStickyListHeadersAdapter extends ExpandableStickyListHeadersAdapter implements SectionIndexer {
    SectionIndexingExpandableStickyListHeadersAdapter(SectionIndexingStickyListHeadersAdapter sectionIndexingStickyListHeadersAdapter) {
        super(sectionIndexingStickyListHeadersAdapter);
    }

    private SectionIndexingStickyListHeadersAdapter i() {
        // If h holds any other type, every section call throws ClassCastException. The
        // package-private constructor accepts only the section-indexing type.
        return (SectionIndexingStickyListHeadersAdapter) this.h;
    }

    @Override
    public int getPositionForSection(int i) {
        return i().getPositionForSection(i);
    }

    @Override
    public int getSectionForPosition(int i) {
        return i().getSectionForPosition(i);
    }

    @Override
    public Object[] getSections() {
        return i().getSections();
    }
}
