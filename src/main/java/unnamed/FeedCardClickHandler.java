/*
 * Routes a feed card click to one of two callbacks on FeedCardActions, chosen by the kind byte
 * fixed at construction; the clicked value is passed on unchanged and Unit is returned.
 */
package unnamed;

import com.syrino.android.features.feed.compose.screens.shared.FeedCardActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FeedCardClickHandler implements Function1 {
	public final byte kind;

	public final FeedCardActions actions;

	public FeedCardClickHandler(FeedCardActions actions, byte kind) {
		this.kind = kind;

		this.actions = actions;
	}

	@Override
	 public final Object invoke(Object url) {
		// Kinds 0, 1 and 2 go to the video callback, and kind 3 and every other byte value go to
		// the link callback; the callback is fetched from actions on each call, not cached.
		switch (this.kind) {
		case 0:
			{
				Function1 onVideoClick = this.actions.getOnVideoClick();
				onVideoClick.invoke(url);
			}
			return Unit.INSTANCE;
		case 1:
			{
				Function1 onVideoClick = this.actions.getOnVideoClick();
				onVideoClick.invoke(url);
			}
			return Unit.INSTANCE;
		case 2:
			{
				Function1 onVideoClick = this.actions.getOnVideoClick();
				onVideoClick.invoke(url);
			}
			return Unit.INSTANCE;
		case 3:
			{
				Function1 onLinkClick = this.actions.getOnLinkClick();
				onLinkClick.invoke(url);
			}
			return Unit.INSTANCE;
		default:
			{
				Function1 onLinkClick = this.actions.getOnLinkClick();
				onLinkClick.invoke(url);
			}
			return Unit.INSTANCE;
		}
	}
}
