/*
 * Runnable that pushes the player's current playback state into the session stub, and in mode 0
 * also passes the stub a timeline to publish.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class PlaybackStateUpdater implements Runnable {
    // 0 also publishes the timeline, any other value only the playback state.
    public final byte mode;
    public final androidx.media3.session.w0 sessionStub;
    public final CallbackResult player;

    public PlaybackStateUpdater(androidx.media3.session.w0 sessionStub, CallbackResult callbackResult, byte mode) {
        this.mode = mode;
        this.sessionStub = sessionStub;
        this.player = callbackResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                androidx.media3.session.w0 stub = this.sessionStub;
                CallbackResult callbackResult = this.player;
                // Both branches set the playback state first; mode 0 then works out the timeline.
                stub.j.setPlaybackState(callbackResult.createPlaybackState());
                // The real timeline is read only when the available commands contain 17; otherwise
                // Timeline.EMPTY is passed, so no timeline data goes out without that command.
                Timeline timeline = callbackResult.getAvailableCommands().contains(17) ? callbackResult.getCurrentTimeline() : Timeline.EMPTY;
                stub.h_2.w(timeline);
                return;
            }
            default: {
                androidx.media3.session.w0 stub = this.sessionStub;
                stub.j.setPlaybackState(this.player.createPlaybackState());
                return;
            }
        }
    }
}
