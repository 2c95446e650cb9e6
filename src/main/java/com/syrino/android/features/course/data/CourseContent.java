package com.syrino.android.features.course.data;

import com.syrino.android.data.json.CourseContentTinyData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A course's table of contents: the top-level entries in order, sections holding their lessons. */
public class CourseContent implements Serializable
{
    private final List<CourseContentTinyData> topLevelItems;

    public CourseContent(List<CourseContentTinyData> topLevelItems)
    {
        this.topLevelItems = topLevelItems == null ? Collections.emptyList() : topLevelItems;
    }

    public List<CourseContentTinyData> getTopLevelItems()
    {
        return topLevelItems;
    }

    /** Every entry in reading order: each top-level entry followed by its nested lessons. */
    public List<CourseContentTinyData> getFlatItemsList()
    {
        List<CourseContentTinyData> items = new ArrayList<>();
        for (CourseContentTinyData item : topLevelItems)
        {
            items.add(item);
            if (item.nestedLessons != null)
                items.addAll(item.nestedLessons);
        }
        return items;
    }

    public boolean isEmpty()
    {
        return topLevelItems.isEmpty();
    }
}
