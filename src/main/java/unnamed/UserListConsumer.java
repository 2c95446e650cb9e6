/*
 * Stores a fetched user list on a User, then forwards the same ListData to the wrapped consumer.
 * Mode 0 fills followers; any other mode, such as 1, fills following and marks the user seen.
 */
package unnamed;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.data.json.ListData;
import com.syrino.android.data.models.User;

import java.io.Serializable;

public final class UserListConsumer implements MNConsumer, Serializable {

	public final byte mode;
	public final User user;
	public final MNConsumer consumer;

	public UserListConsumer(User user, MNConsumer consumer, byte mode) {
		this.mode = mode;
		this.user = user;
		this.consumer = consumer;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void acceptThrows(Object arg) {
		switch (mode) {
			case 0:
				ListData followers = (ListData) arg;

				user.followers = followers.items;
				// The user is updated first, so the consumer already sees the new list.
				consumer.accept(followers);
				break;
			default:
				ListData following = (ListData) arg;

				user.seen = true;
				user.following = following.items;
				consumer.accept(following);
		}
	}
}
