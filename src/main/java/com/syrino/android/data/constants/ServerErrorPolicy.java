package com.syrino.android.data.constants;

/**
 * How a {@link com.syrino.android.app.network.Command} treats server failures beyond handing its
 * caller a CommandError.
 */
public enum ServerErrorPolicy
{
    /**
     * A 401 ends the session of the active network, a 503 starts maintenance mode, and the caller
     * gets the error as well.
     */
    DEFAULT
}
