/*
 * Stand-in for Google Cast's CastContext (play-services-cast-framework), which Maven Central does
 * not serve. Only the member the app calls is here. Like the real class on a device without Google
 * Play services, getSharedInstance fails, so the app treats cast as unavailable.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;

public final class CastContext
{
    private CastContext()
    {
    }

    /** Always throws: no Cast framework runs here. */
    public static CastContext getSharedInstance(Context context)
    {
        throw new IllegalStateException("Google Play services are not available: no Cast framework");
    }
}
