/*
 * Drives audio playback for attachments, keeping one StateFlow of AudioPlaybackState per source
 * string and a shared flow of the single source the player is tracking. registerAudioAttachment
 * creates a source's state and then processes a local file, reuses an earlier download, or starts
 * a download. Processing fills in the duration and caches a waveform, taking the state from
 * LOADING to IDLE. play() sends any other source through pauseCurrentPlayback, then either resumes
 * the player or starts from the cached file or the source and seeks to a stored position, and
 * polls the position while playing. Downloads, cache files and stored positions are kept in
 * concurrent maps keyed by source, and release() ends everything, including the coroutine scope.
 */
package com.syrino.android.features.audio

import android.content.Context
import android.media.MediaMetadataRetriever
import android.util.LruCache

import com.syrino.android.app.analytics.media.PlaybackOrigin
import com.syrino.android.features.audio.session.AudioCenter

import java.io.File
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import timber.log.Timber

/**
 * Central manager for audio playback with per-source state management.
 * Only one audio plays at a time.
 */
class AudioPlaybackManager(
    private val context: Context,
) {

  // Waveform caches
  private val waveformCache = LruCache<String, FloatArray>(MAX_WAVEFORM_CACHE_SIZE)
  /**
   * Holds bar arrays that are ready to draw, keyed by source, bar count and height range, so
   * several sizes of one waveform can be cached at once.
   */
  private val resampledWaveformCache =
      LruCache<String, FloatArray>(MAX_RESAMPLED_WAVEFORM_CACHE_SIZE)

  private val waveformGenerator = WaveformGenerator()
  /**
   * SupervisorJob keeps one failing child, such as a download or the position poll, from
   * cancelling the others; the coroutines launched here start on the main thread.
   */
  private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

  // Global playback state
  var playbackSpeed: AudioPlaybackSpeed = AudioPlaybackSpeed.DEFAULT
    /**
     * Set by init from storage and otherwise only by changePlaybackSpeedFromGlobal, which also
     * saves it.
     */
    private set

  /**
   * The position-polling coroutine started by play(); there is at most one, and it is replaced or
   * cancelled whenever tracking ends or changes.
   */
  private var playbackJob: Job? = null

  /**
   * Called before every path that stops or replaces tracking, so an old loop cannot keep writing
   * positions for a source that is no longer current.
   */
  private fun cancelPlaybackJob() {
    playbackJob?.cancel()
    playbackJob = null
  }

  private val audioPlayer by lazy {
    // Runs when the player reports an error: if a source is tracked, its polling stops, it is
    // marked ERROR with a NetworkError that carries the message, and tracking is cleared; if
    // nothing is tracked, the error is only logged.
    AudioPlayer(context) { error ->
      Timber.e("AudioPlaybackManager: Audio player error: $error")
      // Update state for any playing audio on error
      mutableCurrentlyPlaying.value?.let { playing ->
        cancelPlaybackJob()
        updatePlaybackState(
            sourceId = playing.source,
            state = SimplePlaybackState.ERROR,
            isPlaying = false,
            error = AudioError.NetworkError.Generic(error)
        )
        mutableCurrentlyPlaying.value = null
      }
    }
  }

  // Per-source playback states
  private val playbackStates = ConcurrentHashMap<String, MutableStateFlow<AudioPlaybackState>>()

  // Cache for stored positions when audio is paused
  private val storedPositions = ConcurrentHashMap<String, Long>()

  // Track active downloads
  private val downloadJobs = ConcurrentHashMap<String, Job>()

  // Track cache files
  private val cacheFiles = ConcurrentHashMap<String, File>()

  // Global currently playing tracker
  private val mutableCurrentlyPlaying = MutableStateFlow<CurrentlyPlayingAudio?>(null)

  /**
   * The stop-signal collector ignores the reason and runs pauseCurrentPlayback on each emission;
   * it stays active until release() cancels the scope.
   */
  init {
    // Load saved playback speed
    playbackSpeed = AudioPlaybackSpeed.load()
    Timber.d("AudioPlaybackManager: Loaded playback speed: ${playbackSpeed.speed}x")

    // Listen for stop events from AudioCenter
    AudioControlSignal.stopSignal.onEach { reason -> pauseCurrentPlayback() }.launchIn(coroutineScope)
  }

  /**
   * Extracts the duration from the file when none was provided and stores it in the playback state.
   */
  private suspend fun extractAndUpdateDuration(sourceId: String, file: File, providedDuration: Long) {
    // A provided duration above 0 is left as it is in the state; otherwise the file's metadata is
    // read, for example "12345" becomes 12345 ms, and a missing, unparsable or failed read gives
    // 0.
    if (providedDuration <= 0) {
      // Declared outside the try so the finally block can release the retriever even when
      // setDataSource throws.
      var mediaRetriever: MediaMetadataRetriever? = null
      val durationFromFile = try {
        MediaMetadataRetriever().also { mediaRetriever = it }
            .apply { setDataSource(file.absolutePath) }
            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            ?.toLongOrNull() ?: 0L
      } catch (e: SecurityException) {
        Timber.w(e, "Permission denied accessing audio file: ${file.name}")
        0L
      } catch (e: IllegalArgumentException) {
        Timber.w(e, "Invalid file path or format: ${file.name}")
        0L
      } catch (e: IllegalStateException) {
        Timber.w(e, "MediaMetadataRetriever in invalid state for: ${file.name}")
        0L
      } catch (e: RuntimeException) {
        // IllegalArgumentException and IllegalStateException are also RuntimeExceptions, so the
        // earlier catches only change the log message, and every unchecked failure ends as 0.
        Timber.w(e, "MediaMetadataRetriever runtime error for: ${file.name}")
        0L
      } finally {
        try {
          // Release failures are logged and swallowed so they cannot hide the value already
          // extracted.
          mediaRetriever?.release()
        } catch (e: IllegalStateException) {
          Timber.w(e, "Failed to release MediaMetadataRetriever - already released")
        } catch (e: RuntimeException) {
          Timber.w(e, "Runtime error releasing MediaMetadataRetriever")
        }
      }
      // Written even when it is 0, which replaces any earlier duration in the state.
      updatePlaybackState(sourceId, duration = durationFromFile)
      Timber.d("AudioPlaybackManager: Extracted duration ${durationFromFile}ms for file ${file.name}")
    }
  }

  /**
   * Generate waveform for a file without existing waveform data
   */
  private suspend fun generateWaveform(sourceId: String, file: File) {
    // Both the success path and the failure path end in IDLE, so the UI leaves LOADING whatever
    // happens.
    try {
      if (!file.exists()) {
        Timber.w("AudioPlaybackManager: Cannot generate waveform - file does not exist: ${file.name}")
        return
      }

      Timber.d("AudioPlaybackManager: Generating waveform for file ${file.name}")
      val waveformData = waveformGenerator.generateWaveform(file)

      // An empty result is not cached, so getWaveformBars returns an empty array and a later
      // registerAudioAttachment processes the file again.
      if (waveformData.isNotEmpty()) {
        waveformCache.put(sourceId, waveformData)
        Timber.d("AudioPlaybackManager: Waveform generated successfully for file ${file.name}")
      } else Timber.w("AudioPlaybackManager: Generated empty waveform for file ${file.name}")

      updatePlaybackState(sourceId, state = SimplePlaybackState.IDLE)
    } catch (e: Exception) {
      Timber.e(e, "AudioPlaybackManager: Failed to generate waveform for file ${file.name}")
      updatePlaybackState(sourceId, state = SimplePlaybackState.IDLE)
    }
  }

  val currentlyPlaying: StateFlow<CurrentlyPlayingAudio?> = mutableCurrentlyPlaying.asStateFlow()

  /**
   * Changes the global playback speed and applies it to currently playing audio.
   */
  fun changePlaybackSpeedFromGlobal(source: String) {
    // next() gives the following speed, which is saved and applied to the player even when nothing
    // is playing.
    val newSpeed = playbackSpeed.next()
    Timber.d("AudioPlaybackManager: Changing playback speed from ${playbackSpeed.speed}x to ${newSpeed.speed}x")
    playbackSpeed = newSpeed
    AudioPlaybackSpeed.save(playbackSpeed)

    audioPlayer.setPlaybackSpeed(playbackSpeed.speed)

    // Emit a new state so observers pick up the new speed.
    updatePlaybackState(source)

    Timber.d("AudioPlaybackManager: Playback speed changed to ${playbackSpeed.speed}x")
  }

  /**
   * Process an attachment whose audio is available as a local file
   */
  private suspend fun processDownloadedFile(audioAttachment: AudioAttachment) {
    val sourceId = audioAttachment.source
    // The !! needs localFile to be non-null; registerAudioAttachment checks this before it
    // launches this call.
    extractAndUpdateDuration(sourceId, audioAttachment.localFile!!, audioAttachment.durationMs)
    processDownloadedFile(sourceId, audioAttachment, audioAttachment.localFile!!)
  }

  /**
   * Uses the attachment's waveform data if present, otherwise generates it from the file
   */
  private suspend fun processDownloadedFile(sourceId: String, audioAttachment: AudioAttachment, file: File) {
    // Check for existing waveform data first
    if (audioAttachment.hasWaveformData) {
      // Relies on hasWaveformData meaning getWaveformData() is non-null; the array is cached
      // without the emptiness check that generated waveforms get.
      val waveformData = audioAttachment.getWaveformData()!!
      waveformCache.put(sourceId, waveformData)
      updatePlaybackState(sourceId, state = SimplePlaybackState.IDLE)
      Timber.d("AudioPlaybackManager: Used existing waveform data for file ${file.name}")
    } else generateWaveform(sourceId, file)
  }

  /**
   * Drops only the job entry and keeps the cache file, because after a successful download that
   * file is the one to play.
   */
  private fun clearDownloadTracking(sourceId: String) {
    downloadJobs.remove(sourceId)
  }

  /**
   * Stops tracking the download and deletes its cache file
   */
  private fun clearDownloadTrackingAndCleanup(sourceId: String) {
    downloadJobs.remove(sourceId)
    // The result of delete() is ignored, and the entry is removed even if the file stays on disk.
    cacheFiles[sourceId]?.delete()
    cacheFiles.remove(sourceId)
  }

  /**
   * The name depends only on messageId, for example "42" gives voice_message_42.m4a;
   * registerAudioAttachment builds the same name so it can find a finished download.
   */
  private fun getCacheFileForMessage(messageId: String): File =
      CacheFileManager.getCacheFileForName(context, CacheType.VOICE_DOWNLOADS, "voice_message_$messageId.m4a")

  /**
   * Start download with progress tracking
   */
  private fun startDownload(audioAttachment: AudioAttachment) {
    val sourceId = audioAttachment.source

    // Any earlier download for the same source is cancelled and forgotten before the new one
    // starts, so each source has at most one entry.
    downloadJobs[sourceId]?.cancel()
    downloadJobs.remove(sourceId)

    val job = coroutineScope.launch {
      Timber.d("AudioPlaybackManager: Starting download for $sourceId")

      val result = if (audioAttachment.isRemoteSource) {
        // Track the target cache file so a failed download can be cleaned up
        cacheFiles[sourceId] = getCacheFileForMessage(audioAttachment.messageId)
        // Each progress callback writes downloadProgress into the source's state.
        audioAttachment.downloadAudio(context) { progress ->
          updatePlaybackState(sourceId = sourceId, downloadProgress = progress)
        }
      } else {
        // This shouldn't happen due to precondition, but handle gracefully
        Timber.w("AudioPlaybackManager: Unexpected download request for local audio: ${audioAttachment.source}")
        // This path changes no state and does no cleanup.
        return@launch
      }

      when (result) {
        is AudioDownloadUtility.DownloadResult.Success -> {
          clearDownloadTracking(sourceId)
          // The file returned by the result replaces the predicted path as the file play() uses;
          // duration and waveform processing then set the state to IDLE.
          cacheFiles[sourceId] = result.file
          extractAndUpdateDuration(sourceId, result.file, audioAttachment.durationMs)
          processDownloadedFile(sourceId, audioAttachment, result.file)
        }

        is AudioDownloadUtility.DownloadResult.Error -> {
          // The message is kept in the state's error, and then the job entry and any partial file
          // are removed.
          updatePlaybackState(
              sourceId = sourceId,
              state = SimplePlaybackState.ERROR,
              error = AudioError.NetworkError.Generic(result.message)
          )
          clearDownloadTrackingAndCleanup(sourceId)
        }

        is AudioDownloadUtility.DownloadResult.Cancelled -> {
          Timber.d("AudioPlaybackManager: Download cancelled for $sourceId")
          // Only the download still recorded for this source resets the state and deletes the
          // file; if startDownload or retryDownload has already stored a newer job, this cancelled
          // one leaves that job's state and cache file alone.
          if (downloadJobs[sourceId] === coroutineContext[Job]) {
            updatePlaybackState(sourceId, state = SimplePlaybackState.IDLE)
            clearDownloadTrackingAndCleanup(sourceId)
          }
        }
      }
    }

    // The Cancelled branch compares against this entry, so the map must hold this exact job.
    downloadJobs[sourceId] = job
  }

  /**
   * Merges into the current value: a null argument keeps the existing field, so an error that was
   * set stays until the state is rebuilt. Each call adds 1 to version, for example version 3 with
   * position 500 becomes version 4 with only position changed. Sources with no state entry are
   * ignored without notice.
   */
  private fun updatePlaybackState(
      sourceId: String,
      state: SimplePlaybackState? = null,
      position: Long? = null,
      isPlaying: Boolean? = null,
      duration: Long? = null,
      downloadProgress: Float? = null,
      error: AudioError? = null,
  ) {
    playbackStates[sourceId]?.let { states ->
      val current = states.value
      val actualState = state ?: current.state
      val actualPosition = position ?: current.position

      states.value = current.copy(
          isPlaying = isPlaying ?: current.isPlaying,
          position = actualPosition,
          duration = duration ?: current.duration,
          downloadProgress = downloadProgress ?: current.downloadProgress,
          state = actualState,
          error = error ?: current.error,
          version = current.version + 1,
      )
    }
  }

  fun getPlaybackStateFlow(source: String): StateFlow<AudioPlaybackState> {
    // Creates the entry with AudioPlaybackState defaults when missing; registerAudioAttachment
    // then finds the key and only updates the duration.
    val states = playbackStates.getOrPut(source) {
      MutableStateFlow(AudioPlaybackState(source = source))
    }
    return states.asStateFlow()
  }

  /**
   * Get current waveform bar heights for visualization - O(1) if cached
   * @param minHeightDp Minimum bar height in dp
   * @param maxHeightDp Maximum bar height in dp
   * @return FloatArray of bar heights or empty array if no waveform is cached
   */
  fun getWaveformBars(
      source: String,
      count: Int = 50,
      minHeightDp: Float = DEFAULT_WAVEFORM_BAR_MIN_HEIGHT_DP,
      maxHeightDp: Float = DEFAULT_WAVEFORM_BAR_MAX_HEIGHT_DP,
  ): FloatArray {
    // The base waveform is checked first, so a resampled entry is used only while its base
    // waveform is still cached.
    val baseWaveform = waveformCache.get(source) ?: return FloatArray(0)

    // Create cache key for resampled version, including height parameters
    val cacheKey = "$source:$count:$minHeightDp:$maxHeightDp"

    // Check if we already have this resampled waveform
    resampledWaveformCache.get(cacheKey)?.let { return it }

    // Each resampled value v becomes min + v*(max-min); with the defaults, 0.5 gives 2 + 0.5*22 =
    // 13 dp, 0 gives the minimum and 1 the maximum.
    val baseResampled = WaveformUtils.resampleWaveform(baseWaveform, count)

    val heightRange = maxHeightDp - minHeightDp
    val finalResampled = FloatArray(baseResampled.size) { index ->
      minHeightDp + (baseResampled[index] * heightRange)
    }

    resampledWaveformCache.put(cacheKey, finalResampled)
    return finalResampled
  }

  /**
   * Pause specific audio by source.
   */
  fun pause(source: String) {
    val currentlyPlaying = mutableCurrentlyPlaying.value
    // Affects only the tracked source and keeps it tracked with isPlaying false, so play() later
    // takes the resume() path; other sources are ignored.
    if (currentlyPlaying?.source == source) {
      audioPlayer.pause()
      cancelPlaybackJob()

      // Read after the player is paused so the value matches where audio stopped.
      val currentPosition = audioPlayer.getCurrentPosition()

      // Update state
      updatePlaybackState(
          sourceId = source,
          state = SimplePlaybackState.PAUSED,
          position = currentPosition,
          isPlaying = false,
      )

      // Update global tracking
      mutableCurrentlyPlaying.value = currentlyPlaying.copy(
          positionMs = currentPosition,
          isPlaying = false,
      )

    }
  }

  /**
   * Pauses the currently playing audio, if any.
   */
  fun pauseCurrentPlayback() {
    // Unlike pause(), this stops the player and clears tracking, so the saved position in
    // storedPositions is how play() later seeks back.
    mutableCurrentlyPlaying.value?.let { current ->

      val currentPosition = audioPlayer.getCurrentPosition()
      // Captured before audioPlayer.stop() is called.
      storedPositions[current.source] = currentPosition

      updatePlaybackState(
          sourceId = current.source,
          state = SimplePlaybackState.PAUSED,
          position = currentPosition,
          isPlaying = false,
      )

      cancelPlaybackJob()

      audioPlayer.stop()
      // Clear currently playing
      mutableCurrentlyPlaying.value = null
    }
  }

  /**
   * Play audio by source.
   *
   * Pauses any other currently-playing audio from being heard.
   */
  fun play(source: String): AudioResult<Unit> {
    return try {
      Timber.d("AudioPlaybackManager: Starting playback for source: $source")

      AudioCenter.pause(PlaybackOrigin.SYSTEM)

      // Bump the state version for this source
      updatePlaybackState(source)

      // Read once and carried into both the PLAYING state and the tracked entry; it is 0 when no
      // duration is known.
      val currentTotalDuration = playbackStates[source]?.value?.duration ?: 0L

      val currentPlaying = mutableCurrentlyPlaying.value
      val storedPosition = storedPositions[source] ?: 0L
      // Example: pause(A) at 4200 ms keeps A tracked with 4200, so A resumes in place;
      // pauseCurrentPlayback at 4200 stores A=4200 and clears tracking, so A restarts and seeks to
      // 4200.
      val shouldResume =
          storedPosition > 0 || (currentPlaying != null && currentPlaying.source == source && currentPlaying.positionMs > 0)

      if (currentPlaying != null && currentPlaying.source != source) {
        // The other source goes through pauseCurrentPlayback, so its position is kept for when it
        // is played again.
        pauseCurrentPlayback()
      }

      val started = if (currentPlaying != null && currentPlaying.source == source && shouldResume) {
        // Resume existing playback
        Timber.d("AudioPlaybackManager: Resuming playback for $source at position ${currentPlaying.positionMs}ms")
        audioPlayer.resume()
        true
      } else {
        // Start new playback
        if (shouldResume && storedPosition > 0) {
          Timber.d("AudioPlaybackManager: Resuming from stored position ${storedPosition}ms for $source")
        } else {
          Timber.d("AudioPlaybackManager: Starting new playback for $source")
          // Clear any stored position when starting fresh
          storedPositions.remove(source)
        }

        val cacheFile = cacheFiles[source]
        // The cached file is preferred; a tracked file that has gone from disk is dropped, and
        // playback falls back to the source string.
        val playResult = if (cacheFile?.exists() == true) {
          Timber.d("AudioPlaybackManager: Playing from cache file: ${cacheFile.name}")
          audioPlayer.play(cacheFile.absolutePath)
        } else {
          if (cacheFile != null) {
            // File was deleted, remove from cache tracking
            Timber.w("AudioPlaybackManager: Cache file ${cacheFile.name} no longer exists, removing from cache")
            cacheFiles.remove(source)
          }
          audioPlayer.play(source)
        }

        // Seek to stored position after successful play start
        if (shouldResume && storedPosition > 0 && playResult) {
          // The seek happens only after play() reports a start, and the entry is removed so a
          // later fresh play begins at 0.
          audioPlayer.seekTo(storedPosition)
          storedPositions.remove(source) // Clear after successful seek
        }

        playResult
      }

      if (started) {
        // Determine the actual position we're playing at
        val playbackPosition = when {
          shouldResume && currentPlaying != null && currentPlaying.source == source -> currentPlaying.positionMs
          shouldResume && storedPosition > 0 -> storedPosition
          else -> 0L
        }

        updatePlaybackState(
            sourceId = source,
            state = SimplePlaybackState.PLAYING,
            position = playbackPosition,
            isPlaying = true,
            duration = currentTotalDuration,
        )

        mutableCurrentlyPlaying.value = CurrentlyPlayingAudio(
            source = source,
            positionMs = playbackPosition,
            isPlaying = true,
            durationMs = currentTotalDuration,
        )

        cancelPlaybackJob()
        // Every 33 ms, about 30 times a second, writes the player position; the loop ends by
        // itself once tracking moves to another source, is cleared or is paused, and is also
        // cancelled through cancelPlaybackJob.
        playbackJob = coroutineScope.launch {
          // Poll the player position while this source is playing
          while (mutableCurrentlyPlaying.value?.source == source && mutableCurrentlyPlaying.value?.isPlaying == true) {
            delay(33)
            updatePlaybackState(source, position = audioPlayer.getCurrentPosition())
          }
        }

        Timber.d("AudioPlaybackManager: Playback started successfully for $source")
        AudioResult.Success(Unit)
      } else {
        val error = AudioError.PlaybackError.Unknown("Failed to start playback")
        updatePlaybackState(source, state = SimplePlaybackState.ERROR, error = error)
        AudioResult.Failure(error)
      }
    } catch (e: SecurityException) {
      // Each caught type is logged and mapped to an ERROR state plus a matching Failure;
      // OutOfMemoryError is an Error and is caught by name. Other exceptions reach the caller.
      Timber.e(e, "AudioPlaybackManager: Permission denied for playback: $source")
      val error = AudioError.PlaybackError.Unknown("Permission denied: ${e.message}")
      updatePlaybackState(source, state = SimplePlaybackState.ERROR, error = error)
      AudioResult.Failure(error)
    } catch (e: IllegalArgumentException) {
      Timber.e(e, "AudioPlaybackManager: Invalid source for playback: $source")
      val error = AudioError.PlaybackError.Unknown("Invalid source: ${e.message}")
      updatePlaybackState(source, state = SimplePlaybackState.ERROR, error = error)
      AudioResult.Failure(error)
    } catch (e: IllegalStateException) {
      Timber.e(e, "AudioPlaybackManager: Player state error for: $source")
      val error = AudioError.PlaybackError.Unknown("Player state error: ${e.message}")
      updatePlaybackState(source, state = SimplePlaybackState.ERROR, error = error)
      AudioResult.Failure(error)
    } catch (e: OutOfMemoryError) {
      Timber.e(e, "AudioPlaybackManager: Out of memory for playback: $source")
      val error = AudioError.PlaybackError.Unknown("Out of memory: ${e.message}")
      updatePlaybackState(source, state = SimplePlaybackState.ERROR, error = error)
      AudioResult.Failure(error)
    }
  }

  /**
   * Register AudioAttachment for processing
   */
  fun registerAudioAttachment(attachment: AudioAttachment) {
    val sourceId = attachment.source
    // A missing duration becomes 0 for a new state but null for updates, because null keeps an
    // existing duration instead of overwriting it; for example durationMs -1 gives 0 and null.
    val providedDuration = if (attachment.durationMs > 0) attachment.durationMs else 0L
    val initialDuration = if (attachment.durationMs > 0) attachment.durationMs else null

    // Phase 1: Ensure state exists
    when {
      // A new source gets an IDLE state with the provided duration, while a known source only has
      // its duration updated when one above 0 was provided.
      !playbackStates.containsKey(sourceId) -> {
        playbackStates[sourceId] = MutableStateFlow(
            AudioPlaybackState(
                source = sourceId,
                duration = providedDuration,
                state = SimplePlaybackState.IDLE
            )
        )
      }

      providedDuration > 0 -> updatePlaybackState(sourceId = sourceId, duration = providedDuration)
    }

    // Phase 2: Early exit if already processed
    if (playbackStates.containsKey(sourceId) &&
        waveformCache.get(sourceId) != null &&
        playbackStates[sourceId]?.value?.state != SimplePlaybackState.LOADING) {
      // After the first phase the state always exists, so the return depends on a cached waveform
      // and a state other than LOADING; an evicted or empty waveform leads to processing again.
      Timber.d("AudioPlaybackManager: Audio $sourceId already processed, preserving existing state")
      return
    }

    // Phase 3: Process based on source type
    when {
      // The state shows LOADING until the background processing sets it to IDLE.
      attachment.hasLocalFile && attachment.localFile != null -> {
        updatePlaybackState(sourceId, state = SimplePlaybackState.LOADING, duration = initialDuration)
        if (attachment.durationMs > 0) {
          Timber.d("AudioPlaybackManager: Using provided duration ${attachment.durationMs}ms for $sourceId")
        }
        coroutineScope.launch { processDownloadedFile(attachment) }
      }

      attachment.isRemoteSource -> {
        // Same name as getCacheFileForMessage, so a download finished earlier is reused instead of
        // fetched again.
        val cacheFile = CacheFileManager.getCacheFileForName(context, CacheType.VOICE_DOWNLOADS, "voice_message_${attachment.messageId}.m4a")

        if (cacheFile.exists()) {
          cacheFiles[sourceId] = cacheFile
          updatePlaybackState(sourceId, state = SimplePlaybackState.LOADING, duration = initialDuration)
          coroutineScope.launch {
            extractAndUpdateDuration(sourceId, cacheFile, attachment.durationMs)
            processDownloadedFile(sourceId, attachment, cacheFile)
          }
        } else {
          updatePlaybackState(sourceId, state = SimplePlaybackState.LOADING, duration = initialDuration)
          startDownload(attachment)
        }
      }

      else -> {
        // Neither local nor remote: the state is IDLE with no waveform, so getWaveformBars returns
        // an empty array.
        updatePlaybackState(sourceId, state = SimplePlaybackState.IDLE, duration = initialDuration)
      }
    }

    Timber.d("AudioPlaybackManager: Registered AudioAttachment $sourceId")
  }

  /**
   * Release all resources and clear global state
   */
  fun release() {
    // Stops polling and the player first, then cancels downloads, forgets files, positions and
    // waveforms, and finally releases the player and cancels the scope. Files on disk and
    // playbackStates are kept, and coroutines launched later do not run.
    cancelPlaybackJob()
    audioPlayer.stop()
    mutableCurrentlyPlaying.value = null

    // Cancel all download jobs
    downloadJobs.values.forEach { it.cancel() }
    downloadJobs.clear()

    // Clear caches
    cacheFiles.clear()
    storedPositions.clear()
    waveformCache.evictAll()
    resampledWaveformCache.evictAll()

    audioPlayer.release()
    coroutineScope.cancel()
    Timber.d("AudioPlaybackManager: Released with download cleanup")
  }

  /**
   * Retry failed download
   */
  fun retryDownload(attachment: AudioAttachment) {
    val sourceId = attachment.source
    Timber.d("AudioPlaybackManager: Retry requested for $sourceId")

    // Cancel existing download if running
    downloadJobs[sourceId]?.cancel()
    downloadJobs.remove(sourceId)

    // Delete the cache file if it exists to force re-download
    cacheFiles[sourceId]?.let { file ->
      if (file.exists()) {
        // A failed delete is only logged; the entry below is removed either way.
        val deleted = file.delete()
        if (deleted) {
          Timber.d("AudioPlaybackManager: Deleted old cache file for retry: ${file.name}")
        } else Timber.w("AudioPlaybackManager: Failed to delete cache file for retry: ${file.name}")
      }
    }
    cacheFiles.remove(sourceId)

    // Reset state to loading
    updatePlaybackState(sourceId = sourceId, state = SimplePlaybackState.LOADING, downloadProgress = 0f)

    // Start fresh download
    startDownload(attachment)
  }

  /**
   * Seek to specific position in audio
   * @param source Audio source ID
   * @param positionMs Position in milliseconds to seek to
   */
  fun seekTo(source: String, positionMs: Long) {
    val currentlyPlaying = mutableCurrentlyPlaying.value
    // For a source that is not tracked, the seek is recorded only if it has a stored position, as
    // after pauseCurrentPlayback; otherwise the call does nothing.
    if (currentlyPlaying == null || currentlyPlaying.source != source) {
      // If not currently playing, just update the state
      if (storedPositions.containsKey(source)) {
        storedPositions[source] = positionMs
        updatePlaybackState(sourceId = source, position = positionMs)
      }
      return
    }

    // Applies to the tracked source whether it is playing or paused through pause().
    audioPlayer.seekTo(positionMs)
    mutableCurrentlyPlaying.value = currentlyPlaying.copy(positionMs = positionMs)
    updatePlaybackState(sourceId = source, position = positionMs)

    // While paused, the position is also stored so a fresh start can seek to it.
    if (!currentlyPlaying.isPlaying) storedPositions[source] = positionMs
  }

  /**
   * Stop playback for specific audio
   */
  fun stop(source: String) {
    val currentlyPlaying = mutableCurrentlyPlaying.value
    // The player is stopped only for the tracked source, but any source is reset below to IDLE at
    // position 0 and loses its stored position.
    if (currentlyPlaying?.source == source) {
      cancelPlaybackJob()
      audioPlayer.stop()
      mutableCurrentlyPlaying.value = null
    }

    // Update state to idle
    updatePlaybackState(
        sourceId = source,
        state = SimplePlaybackState.IDLE,
        position = 0L,
        isPlaying = false,
    )

    // Clear stored position when stopping
    storedPositions.remove(source)

    // Clear global state only if this was the playing audio
    if (currentlyPlaying?.source == source) mutableCurrentlyPlaying.value = null

  }

  /**
   * LruCache counts entries here, so up to 20 base waveforms and 50 resampled bar arrays are kept;
   * bar heights default to 2 to 24 dp.
   */
  companion object {
    private const val MAX_RESAMPLED_WAVEFORM_CACHE_SIZE = 50
    private const val MAX_WAVEFORM_CACHE_SIZE = 20
    const val DEFAULT_WAVEFORM_BAR_MIN_HEIGHT_DP = 2f
    const val DEFAULT_WAVEFORM_BAR_MAX_HEIGHT_DP = 24f
  }
}
