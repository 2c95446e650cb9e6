/*
 * Failure callback for a recovery poll. It casts the argument to CommandError, logs a warning
 * built from the fragment's live space id and the error message, and resumes the waiting coroutine
 * with false.
 */
package unnamed;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.network.CommandError;
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment;

import kotlinx.coroutines.CancellableContinuationImpl;

import timber.log.Timber;

public final class RecoveryPollCallback implements MNConsumer {

	public final LiveBroadcastFragment fragment;
	public final CancellableContinuationImpl continuation;

	public RecoveryPollCallback(LiveBroadcastFragment fragment, CancellableContinuationImpl continuation) {
		this.fragment = fragment;
		this.continuation = continuation;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void acceptThrows(Object arg) {
		// Any other argument type throws ClassCastException here, before logging or resuming.
		CommandError error = (CommandError) arg;

		Timber.Forest.w(MessageJoiner.join(fragment.getBroadcastModel().getLiveSpace().getId(), "Recovery polling failed for LiveSpace ", ": ", error.getMessage()));
		// A successful kotlin.Result is represented by its bare value.
		continuation.resumeWith(Boolean.FALSE);
	}
}
