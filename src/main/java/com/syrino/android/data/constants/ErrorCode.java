package com.syrino.android.data.constants;

/**
 * What kind of failure a {@link com.syrino.android.app.network.CommandError} stands for, so callers
 * can react to a kind of failure without reading its message.
 */
public enum ErrorCode
{
    /** No error: the placeholder CommandError.NONE. */
    NONE,
    /** The server no longer accepts the session's token. */
    AUTHENTICATION_FAIL,
    BAD_APPLICATION_STATE,
    /** The server answered with a body that could not be read. */
    BAD_RESPONSE,
    CANCELED_OPERATION,
    DEEP_LINK_FAIL,
    FILE_SIZE_EXCEEDED,
    GENERIC_CLIENT_ERROR,
    IMAGE_LIMIT_EXCEEDED,
    /** The server could not be reached. */
    NETWORK_ERROR,
    /** The server answered with an HTTP error status. */
    RETROFIT_ERROR,
    SSO_FAIL,
    UNPURCHASABLE_BUNDLE
}
