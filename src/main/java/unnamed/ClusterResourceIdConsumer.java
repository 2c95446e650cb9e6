/*
 * Function1 that dereferences the value of the ClusterResourceId it receives and returns Unit.
 */
package unnamed;

import com.syrino.android.features.memberclusters.models.ClusterResourceId;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClusterResourceIdConsumer implements Function1 {
    public static final ClusterResourceIdConsumer INSTANCE = new ClusterResourceIdConsumer();

    @Override
    public final Object invoke(Object obj) {
        ((ClusterResourceId) obj).getValue().getClass();
        return Unit.INSTANCE;
    }
}
