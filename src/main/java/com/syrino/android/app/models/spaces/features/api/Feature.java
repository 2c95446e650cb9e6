package com.syrino.android.app.models.spaces.features.api;

import androidx.annotation.Nullable;

import com.syrino.android.app.models.spaces.api.FlexSpace;
import com.syrino.android.features.flexspaces.data.SpaceFeatureData;

import java.io.Serializable;

/**
 * A feature of a space: its kind as the server names it ("course", "events", "members", "about",
 * "posts"), in the space that has it.
 */
public final class Feature implements Serializable
{
    private final FlexSpace space;
    private final String type;

    public Feature(FlexSpace space, String type)
    {
        this.space = space;
        this.type = type;
    }

    /** The space's own feature of this kind, with the name the space gives it; null when the space has none. */
    @Nullable
    public SpaceFeatureData toOwnableSpaceFeature()
    {
        for (SpaceFeatureData feature : space.getFeatures())
        {
            if (feature.getType().equals(type))
            {
                return feature;
            }
        }
        return null;
    }
}
