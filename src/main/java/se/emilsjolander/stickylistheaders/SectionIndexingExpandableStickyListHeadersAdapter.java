/*
 * Wraps a SectionIndexingStickyListHeadersAdapter, handing it to the superclass constructor. Each
 * SectionIndexer query goes unchanged through a(), which casts the inherited field a to
 * SectionIndexingStickyListHeadersAdapter. Sections and positions are whatever the object held in
 * a reports.
 */
package se.emilsjolander.stickylistheaders;

import android.widget.SectionIndexer;

/**
 * Delegates section indexing to the wrapped adapter.
 */
public class SectionIndexingExpandableStickyListHeadersAdapter extends ExpandableStickyListHeadersAdapter implements SectionIndexer {

    SectionIndexingExpandableStickyListHeadersAdapter(SectionIndexingStickyListHeadersAdapter adapter) {
        super(adapter);
    }

    private SectionIndexingStickyListHeadersAdapter a() {
        return (SectionIndexingStickyListHeadersAdapter) a;
    }

    @Override
    public int getPositionForSection(int section) {
        return a().getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return a().getSectionForPosition(position);
    }

    @Override
    public Object[] getSections() {
        return a().getSections();
    }

}
