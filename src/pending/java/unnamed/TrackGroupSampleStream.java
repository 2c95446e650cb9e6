/*
 * Exposes one track group of a MultiQueueStreamGroup as a SampleStream by binding it to one of the
 * group's sample queues. prepareSelection must run once first. It stores in queueIndex either a
 * real queue index or a sentinel: -1 means not prepared, -2 no usable queue, and -3 a group that
 * only reports end of stream. The other methods branch on that value. readData and skipData also
 * honour the group's pending reset and its media chunk list, which every stream of the group
 * shares along with queueEnabledStates.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.hls.SampleQueueMappingException;
import androidx.media3.exoplayer.source.SampleQueue;
import androidx.media3.exoplayer.source.SampleStream;

import com.google.common.collect.Iterables;
import com.google.common.primitives.Ints;

import java.io.IOException;
import java.util.ArrayList;

public final class TrackGroupSampleStream implements SampleStream {

  public final MultiQueueStreamGroup wrapper;
  public final int trackIndex;
  public int queueIndex;

  /**
   * Creates an instance which will wrap the sample stream corresponding to the given {@code trackIndex}.
   */
  public TrackGroupSampleStream(MultiQueueStreamGroup wrapper, int trackIndex) {
    this.wrapper = wrapper;
    this.trackIndex = trackIndex;
    queueIndex = -1;
  }

  public void prepareSelection() {
    // A second call fails this check, since queueIndex is no longer -1.
    Assertions.checkArgument(queueIndex == -1);
    wrapper.ensurePrepared();
    Assertions.checkNotNull(wrapper.trackGroupToQueueIndex);
    int uninitializedQueueIndex = wrapper.trackGroupToQueueIndex[trackIndex];
    // -3 marks a stream that only reports end of stream, -2 a failed mapping.
    if (uninitializedQueueIndex == -1) {
      // A -1 in the map means the group has no queue. Optional groups then read as ended, and any
      // other group becomes a mapping failure that maybeThrowError reports.
      uninitializedQueueIndex =
          wrapper.optionalTrackGroups.contains(wrapper.trackGroups.get(trackIndex)) ? -3 : -2;
    } else if (!wrapper.queueEnabledStates[uninitializedQueueIndex]) {
      // queueEnabledStates is shared, so the first stream for a queue claims it and a later one
      // gets -2. For example, two streams mapped to queue 1 end as 1 and -2.
      wrapper.queueEnabledStates[uninitializedQueueIndex] = true;
    } else {
      uninitializedQueueIndex = -2;
    }
    queueIndex = uninitializedQueueIndex;
  }

  @Override
  public boolean isReady() {
    // -3 is always ready. A real queue is ready only without a pending reset, and loadingFinished
    // lets it report ready at the end of the data even with nothing buffered.
    return queueIndex == -3
        || (hasSelectedTrack()
            && !wrapper.isPendingReset()
            && wrapper.sampleQueues[queueIndex].isReady(wrapper.loadingFinished));
  }

  @Override
  public void maybeThrowError() throws IOException {
    int queueIndex = this.queueIndex;
    // Only -2 raises an exception of its own, naming the MIME type of the group's first format. -1
    // surfaces only the group's load error, a real queue surfaces that and then its own, and -3
    // never throws.
    if (queueIndex == -2) {
      wrapper.ensurePrepared();
      String sampleMimeType = wrapper.trackGroups.get(trackIndex).getFormat(0).sampleMimeType;
      throw new SampleQueueMappingException(sampleMimeType);
    } else if (queueIndex == -1) {
      wrapper.maybeThrowLoadError();
    } else if (queueIndex != -3) {
      wrapper.maybeThrowLoadError();
      wrapper.sampleQueues[queueIndex].maybeThrowError();
    }
  }

  @Override
  public int readData(
      FormatHolder formatHolder, DecoderInputBuffer buffer, @ReadFlags int readFlags) {
    // Every call on an ended stream yields a fresh end-of-stream buffer, without touching any
    // queue.
    if (queueIndex == -3) {
      buffer.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
      return C.RESULT_BUFFER_READ;
    }
    if (hasSelectedTrack()) {
      int queueIndex = this.queueIndex;
      MultiQueueStreamGroup wrapper = this.wrapper;
      ArrayList<ChunkWithSampleIndex> chunks = wrapper.mediaChunks;
      if (wrapper.isPendingReset()) {
        return C.RESULT_NOTHING_READ;
      }
      if (!chunks.isEmpty()) {
        // Drop leading chunks that no enabled sample queue is reading from any more.
        int chunkIndex = 0;
        // The loop stops at the last chunk, so at least one remains and chunks.get(0) below
        // exists. Example: with uids 5, 6, 7 and an enabled queue peeking 6, it stops at index 1
        // and removes only chunk 5.
        while (chunkIndex < chunks.size() - 1) {
          int sourceId = chunks.get(chunkIndex).uid;
          int oldestSampleQueueIndex = C.INDEX_UNSET;
          for (int i = 0; i < wrapper.sampleQueues.length; i++) {
            if (wrapper.queueEnabledStates[i] && wrapper.sampleQueues[i].peekSourceId() == sourceId) {
              oldestSampleQueueIndex = i;
              break;
            }
          }
          if (oldestSampleQueueIndex != C.INDEX_UNSET) {
            break;
          }
          chunkIndex++;
        }
        Util.removeRange(chunks, 0, chunkIndex);
        ChunkWithSampleIndex firstChunk = chunks.get(0);
        Format chunkTrackFormat = firstChunk.trackFormat;
        // A format-change event fires only when the first remaining chunk's format differs from
        // the last one sent downstream.
        if (!chunkTrackFormat.equals(wrapper.downstreamTrackFormat)) {
          wrapper.eventDispatcher.downstreamFormatChanged(
              wrapper.trackType,
              chunkTrackFormat,
              firstChunk.trackSelectionReason,
              firstChunk.trackSelectionData,
              firstChunk.startTimeUs);
        }
        wrapper.downstreamTrackFormat = chunkTrackFormat;
      }
      // Samples of a chunk that is not yet published are held back until it is.
      if (!chunks.isEmpty() && !chunks.get(0).published) {
        return C.RESULT_NOTHING_READ;
      }
      @SampleStream.ReadDataResult
      int result = wrapper.sampleQueues[queueIndex].read(formatHolder, buffer, readFlags, wrapper.loadingFinished);
      if (result == C.RESULT_FORMAT_READ) {
        Format format = Assertions.checkNotNull(formatHolder.format);
        // For the primary queue, manifest info comes from the chunk whose uid matches the queue's
        // next source id. When no chunk matches, it comes from primaryManifestFormat, which must
        // then be non-null. checkedCast throws if that id does not fit in an int.
        if (queueIndex == wrapper.primarySampleQueueIndex) {
          // Fill in primary manifest format information if available.
          int chunkUid = Ints.checkedCast(wrapper.sampleQueues[queueIndex].peekSourceId());
          int chunkIndex = 0;
          while (chunkIndex < chunks.size() && chunks.get(chunkIndex).uid != chunkUid) {
            chunkIndex++;
          }
          Format manifestFormat = chunkIndex < chunks.size()
                  ? chunks.get(chunkIndex).trackFormat
                  : Assertions.checkNotNull(wrapper.primaryManifestFormat);
          format = format.withManifestFormatInfo(manifestFormat);
        }
        formatHolder.format = format;
      }
      return result;
    }
    return C.RESULT_NOTHING_READ;
  }

  @Override
  public int skipData(long positionUs) {
    if (hasSelectedTrack()) {
      int queueIndex = this.queueIndex;
      MultiQueueStreamGroup wrapper = this.wrapper;
      if (wrapper.isPendingReset()) {
        return 0;
      }
      SampleQueue sampleQueue = wrapper.sampleQueues[queueIndex];
      int skipCount = sampleQueue.getSkipCount(positionUs, wrapper.loadingFinished);
      ChunkWithSampleIndex currentChunk = Iterables.getLast(wrapper.mediaChunks, null);
      // Inside an unpublished last chunk, skipping stops before that chunk's first sample for this
      // queue. Example: first sample index 40, read index 35 and 12 skippable samples give min(12,
      // 5) = 5.
      if (currentChunk != null && !currentChunk.published) {
        int bufferedSampleCount =
            currentChunk.getFirstSampleIndex(queueIndex) - sampleQueue.getReadIndex();
        skipCount = Math.min(skipCount, bufferedSampleCount);
      }
      sampleQueue.skip(skipCount);
      return skipCount;
    } else {
      return 0;
    }
  }

  // Internal methods.

  /**
   * Returns whether the stream wraps a sample queue.
   */
  public boolean hasSelectedTrack() {
    // True only for real queue indices; -1, -2 and -3 are the unprepared and sentinel states.
    return queueIndex != C.INDEX_UNSET
            && queueIndex != -3
            && queueIndex != -2;
  }

}
