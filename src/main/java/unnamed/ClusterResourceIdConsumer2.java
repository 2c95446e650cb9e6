/*
 * Shared singleton Kotlin callback that ignores its argument and returns Unit, reused through
 * INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ClusterResourceIdConsumer2 implements Function1 {

	public static final ClusterResourceIdConsumer2 INSTANCE = new ClusterResourceIdConsumer2();

	// No-op callback.
	@Override
	public Object invoke(Object resourceId) {
		return kotlin.Unit.INSTANCE;
	}
}
