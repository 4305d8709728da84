package com.veldetro.project.gxapp.view.sidebar;

import java.util.List;

/**
 * An adapter whose items fall into sections, like android.widget.SectionIndexer.
 */
public interface EasyRecyclerSectionIndexer<T> {
    List<T> getSections();

    int getPositionForSection(int sectionIndex);

    int getSectionForPosition(int position);
}
