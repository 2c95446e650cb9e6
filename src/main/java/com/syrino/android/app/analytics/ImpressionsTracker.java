/*
 * Collects the ids of posts the user has seen and sends them in batches through LegacyAnalytics.
 * getInstance lazily builds the shared instance with its pending map and seen-id set, and
 * addPostImpression queues each positive id once. resume starts a one-thread scheduled executor
 * that calls sendImpressions repeatedly, and pause stops it and sends once more. sendImpressions
 * copies the pending ids under the instance lock, sends them without holding it, and removes them
 * only when the send callback runs, so ids added in the meantime stay queued.
 */
package com.syrino.android.app.analytics;

import com.syrino.android.app.analytics.legacy.LegacyAnalytics;
import com.syrino.android.app.managers.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * A singleton class that maintains an internal record of Post Impressions.
 * Post Impressions are sent to the back-end via a timer, which is
 * initialized with an interval served from the back end by the
 * "ImpressionData" object.
 */
public class ImpressionsTracker
{
    public static ImpressionsTracker instance;

    /**
     * Pending ids not yet confirmed as sent; each id is stored as both key and value.
     */
    public HashMap impressions;
    /**
     * Every id ever queued; nothing here removes from it, so a post seen again after a send is not
     * counted again.
     */
    public HashSet  recordedIds;

    public ScheduledExecutorService executor;

    public static ImpressionsTracker getInstance()
    {
        if (instance == null)
        {
            instance = new ImpressionsTracker();
            instance.impressions = new HashMap<Long, Long>();
            instance.recordedIds = new HashSet<Long>();
        }
        return instance;
    }

    public synchronized void addPostImpression(long postId)
    {
        if (postId > 0 && !recordedIds.contains(postId))
        {
            recordedIds.add(postId);
            impressions.put(postId,  postId);
        }
    }

    public void pause()
    {
        if (executor != null)
            executor.shutdownNow();

        // The flush runs even when no executor was started, so queued ids are still sent.
        sendImpressions();
    }

    public void resume()
    {
        // Without impression data no executor is created, and ids are sent only when pause is
        // called.
        if (!AppConfig.hasImpressionData())
            return;

        Timber.d("Start/Resume Impression Tracker");

        // Shutting down the previous executor keeps repeated resume calls from running two
        // schedules at once.
        if (executor != null)
            executor.shutdownNow();

        executor = Executors.newScheduledThreadPool(1);
        // An initial delay of 0 sends at once; recordInterval is read as milliseconds and counted
        // from the end of each previous run.
        executor.scheduleWithFixedDelay(this::sendImpressions,
                                        0,
                                        AppConfig.getImpressionData().recordInterval,
                                        TimeUnit.MILLISECONDS);
    }

    public final void sendImpressions()
    {
        final ArrayList postIds;
        synchronized (this)
        {
            if (impressions.isEmpty()) return;

            // The copy lets the network call run outside the lock while addPostImpression keeps
            // writing to the map.
            postIds = new ArrayList<Long>(impressions.keySet());
        }
        // If the callback never runs, the ids stay in impressions and are sent again on the next
        // run.
        LegacyAnalytics.sendCardImpressionsEvent(postIds, () -> {
            synchronized (ImpressionsTracker.this)
            {
                for (Object id : postIds)
                {
                    Long longId = (Long) id;
                    impressions.remove(longId);
                }
            }
        });
    }
}
