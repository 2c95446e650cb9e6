package unnamed;

import com.syrino.android.features.web3.connection.walletconnect.session.WcSession;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.walletconnect.types.TypeMapConversionKt;

public final class WcSessionSupplier implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Map map = this.data;
        switch (kind) {
            case 0: {
                List accounts;
                WcSession.Companion companion = WcSession.Companion;
                // A missing key or a value that is not a List both yield null instead of throwing.
                Object obj = map.get("accounts");
                if (obj instanceof List) {
                    accounts = (List)obj;
                } else {
                    accounts = null;
                }
                return accounts != null ? TypeMapConversionKt.toStringList(accounts) : null;
            }
            // Any kind other than 0 extracts peer data from the whole map.
            default: {
                WcSession.Companion companion = WcSession.Companion;
                return TypeMapConversionKt.extractPeerData(map);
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
