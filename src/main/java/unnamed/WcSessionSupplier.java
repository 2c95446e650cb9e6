/*
 * Reads a value out of a session data map on demand: kind 0 yields the accounts entry converted to
 * a string list, and any other kind yields extractPeerData applied to the whole map.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.walletconnect.types.TypeMapConversionKt;

public final class WcSessionSupplier implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                List accounts;
                Object value = this.data.get("accounts");
                // A missing accounts key and a value that is not a List both give null instead of
                // throwing.
                if (value instanceof List) {
                    accounts = (List)value;
                } else {
                    accounts = null;
                }
                return accounts != null ? TypeMapConversionKt.toStringList(accounts) : null;
            }
            default: {
                return TypeMapConversionKt.extractPeerData(this.data);
            }
        }
    }

    public WcSessionSupplier(Map data, byte kind) {
        this.kind = kind;
        this.data = data;
    }

    public final byte kind;
    public final Map data;
}
