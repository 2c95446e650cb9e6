/*
 * Wraps the paging data's internal event flow in a cached flow tied to the given coroutine scope,
 * and keeps all three inputs next to it. If a tracker is given, it is told about the new cached
 * flow before the field is assigned.
 */
package unnamed;

import androidx.paging.ActiveFlowTracker;
import androidx.paging.CachedPageEventFlow;
import androidx.paging.PagingData;

import kotlinx.coroutines.CoroutineScope;

public final class CachedPagingFlow
{
    public final CachedPageEventFlow cachedFlow;
    public final CoroutineScope scope;
    public final PagingData pagingData;
    public final ActiveFlowTracker tracker;

    public CachedPagingFlow(CoroutineScope scope, PagingData pagingData,
            ActiveFlowTracker tracker)
    {
        // The getClass calls make a null scope or paging data fail with NullPointerException right
        // away, before any flow is created.
        scope.getClass();
        pagingData.getClass();
        this.scope = scope;
        this.pagingData = pagingData;
        this.tracker = tracker;
        CachedPageEventFlow cachedPageEventFlow =
                new CachedPageEventFlow(pagingData.getFlow$paging_common_release(),
                        scope);
        // Let the tracker know about the new cached flow, if one was given
        if (tracker != null)
        {
            tracker.onNewCachedEventFlow(cachedPageEventFlow);
        }
        this.cachedFlow = cachedPageEventFlow;
    }
}
