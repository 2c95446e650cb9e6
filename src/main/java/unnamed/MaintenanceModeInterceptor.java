package unnamed;

import com.syrino.android.app.managers.Config;
import com.syrino.android.app.network.CommandExecutor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class MaintenanceModeInterceptor implements Interceptor {
    // In debug builds with maintenance mode switched on, every response is turned into a 503.
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Throws NullPointerException right away when chain is null.
        chain.getClass();
        // The request is always sent. In maintenance mode the received response is kept and only
        // its status code is replaced.
        Response response = chain.proceed(chain.request());
        if (!Config.isDebug() || !CommandExecutor.INSTANCE.isMaintenanceModeEnabled()) {
            return response;
        }
        return response.newBuilder().code(503).build();
    }
}
