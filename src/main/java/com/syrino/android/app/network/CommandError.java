/*
 * A Throwable that describes a failed Command with an ErrorCode, a user-facing message, and
 * optionally an HTTP status and the id of the space it came from. The constructors chain: code and
 * message first, then status, then space id, so any field not given keeps its unset value. Static
 * factories cover the common cases by resolving string resources through TechDebt.resolveString.
 * fromResponse builds one from a Retrofit error response by parsing the body into ErrorData, and
 * falls back to the generic try-again message when the body is missing or cannot be read.
 */
package com.syrino.android.app.network;

import com.google.gson.JsonSyntaxException;
import com.syrino.android.R;
import com.syrino.android.TechDebt;
import com.syrino.android.app.managers.AppConfig;
import com.syrino.android.app.models.spaces.api.Network;
import com.syrino.android.data.constants.ErrorCode;
import com.syrino.android.data.json.ErrorData;
import com.syrino.android.extensions.IntKt;
import com.syrino.android.presenters.utils.JsonConverter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import timber.log.Timber;

/**
 * This class represents a failed {@link Command} containing the internal
 * {@link Throwable} fields for a display localized error message.
 */
public class CommandError
extends Throwable
{
    // Placeholder instance
    public static CommandError NONE = new CommandError(ErrorCode.NONE, "");

    private int mStatus = Integer.MIN_VALUE; // the "not set" flag...
    /**
     * -1 means no space; hasOriginatingSpaceId tests for a value above -1, so 0 counts as set.
     */
    private long mOriginSpaceId = -1;

    /**
     * Set by every constructor, so it is null only when a caller passes null.
     */
    private ErrorCode mErrorCode;

    // Properties
    /**
     * Returns the status code fed into the command.
     * @return Integer.MIN_VALUE if a status has not been applied
     */
    public int getStatus()
    {
        return mStatus;
    }

    public ErrorCode getCode() { return mErrorCode; }

    public long getOriginatingSpaceId()
    {
        return mOriginSpaceId;
    }

    public boolean hasOriginatingSpaceId() 
    {
        return mOriginSpaceId > -1L;
    }
    
    public boolean isOriginatingSpaceCurrentNetwork()
    {
        // With no space id this compares the current network's id against -1.
        return Network.current().getId() == getOriginatingSpaceId();
    }

    // Status Checks
    public boolean isAnyOfStatus(int... statusToCheck) { return IntKt.isEqualAny(mStatus, statusToCheck); }

    /**
     * Compares by identity, which matches each enum constant exactly.
     */
    public boolean isCode(ErrorCode codeToCheck) { return mErrorCode == codeToCheck; }

    /**
     * 423 is the HTTP Locked status.
     */
    public boolean isLockedResource()            { return isStatus(423); }

    /**
     * Any error built with ErrorCode.NONE counts as a placeholder, not only the shared NONE
     * instance.
     */
    public boolean isPlaceholder()               { return mErrorCode == ErrorCode.NONE; }

    public boolean isStatus(int statusToCheck)   { return mStatus == statusToCheck; }

    // Constructors
    public CommandError(ErrorCode errorCode, String message)
    {
        // The message becomes the Throwable message that getMessage returns.
        super(message);
        mErrorCode = errorCode;
    }

    public CommandError(ErrorCode errorCode, int messageId)
    {
        // The resource is resolved once, when the error is built.
        super(TechDebt.resolveString(messageId));
        mErrorCode = errorCode;
    }

    public CommandError(int status, ErrorCode errorCode, String message)
    {
        this(errorCode, message);
        // The two-argument constructors leave mStatus at Integer.MIN_VALUE, so isStatus fails for
        // every real status.
        mStatus = status;
    }

    public CommandError(int status, ErrorCode errorCode, String message, long originSpaceId)
    {
        this(status, errorCode, message);
        // A value of -1 passed here still counts as no space.
        mOriginSpaceId = originSpaceId;
    }

    public static CommandError badApplicationState()
    {
        return new CommandError(ErrorCode.BAD_APPLICATION_STATE, TechDebt.resolveString(R.string.error_restart_app));
    }

    public static CommandError badResponse()
    {
        return new CommandError(ErrorCode.BAD_RESPONSE, TechDebt.resolveString(R.string.error_try_again));
    }

    public static CommandError canceledOperation()
    {
        return new CommandError(ErrorCode.CANCELED_OPERATION, TechDebt.resolveString(R.string.error_operation_canceled));
    }

    public static CommandError deepLinkFailure()
    {
        return deepLinkFailure(TechDebt.resolveString(R.string.error_deep_link));
    }

    public static CommandError deepLinkFailure(String message)
    {
        return new CommandError(ErrorCode.DEEP_LINK_FAIL, message);
    }

    public static CommandError fileSizeExceeded()
    {
        // Defaults to the general file limit rather than the video limit.
        return fileSizeExceeded(false);
    }

    public static CommandError fileSizeExceeded(boolean isVideo)
    {
        String size = isVideo ? AppConfig.getMaximumVideoSizeHuman() : AppConfig.getMaximumFileSizeHuman();
        // The template is filled with the readable size from AppConfig.
        return new CommandError(ErrorCode.FILE_SIZE_EXCEEDED, TechDebt.resolveString(R.string.error_file_size_exceeded_template, size));
    }
    
    public static CommandError fileSizeExceeded(boolean isVideo, boolean includeAudio)
    {
        return fileSizeExceeded(isVideo, includeAudio, false);
    }
    
    public static CommandError fileSizeExceeded(boolean isVideo, boolean includeAudio, boolean firstAttemptAttachment)
    {
        // AppConfig picks which limit applies from all three flags.
        String size = AppConfig.resolveMaxUploadSizeHuman(isVideo, includeAudio, firstAttemptAttachment);
        return new CommandError(ErrorCode.FILE_SIZE_EXCEEDED, TechDebt.resolveString(R.string.error_file_size_exceeded_template, size));
    }

    public static CommandError fromResponse(ErrorCode overrideCode, Response response)
    {
        ResponseBody errorBody = response.errorBody();
        // Even without a body, the error keeps the response's status code.
        if (errorBody == null)
        {
            Timber.e("Error Response Body was NULL!");
            return new CommandError(response.code(), overrideCode, TechDebt.resolveString(R.string.error_try_again));
        }

        try
        {
            // OkHttp's ResponseBody.string reads and consumes the body, so it can be read only
            // once.
            ErrorData errorData = JsonConverter.deserializeInto(errorBody.string(), ErrorData.class);
            if (errorData != null)
                return new CommandError(response.code(), overrideCode, errorData.getError(), errorData.getSpaceId());

            Timber.e("Unable to parse the error response body data!");
            return new CommandError(response.code(), overrideCode, TechDebt.resolveString(R.string.error_try_again));
        }
        catch (IOException | JsonSyntaxException e)
        {
            Timber.e("Unable to parse the error response body data: %s", e.getMessage());
            return new CommandError(response.code(), overrideCode, TechDebt.resolveString(R.string.error_try_again));
        }
    }

    public static CommandError genericClientError(String message)
    {
        return new CommandError(ErrorCode.GENERIC_CLIENT_ERROR, message);
    }

    public static CommandError genericError()
    {
        // Uses the resource try-again text, unlike genericClientError, which takes the caller's
        // message.
        return genericError(ErrorCode.GENERIC_CLIENT_ERROR);
    }

    public static CommandError genericError(ErrorCode errorCode)
    {
        return new CommandError(errorCode, TechDebt.resolveString(R.string.error_try_again));
    }

    public static CommandError imageLimitExceeded(int maxImages)
    {
        // maxImages is formatted into the message template.
        return new CommandError(ErrorCode.IMAGE_LIMIT_EXCEEDED, TechDebt.resolveString(R.string.error_image_limit_exceeded_template, maxImages));
    }

    public static CommandError internalOnboardingLaunchWithBadBundle()
    {
        return new CommandError(ErrorCode.UNPURCHASABLE_BUNDLE, TechDebt.resolveString(R.string.purchase_not_available_in_app));
    }

    public static CommandError networkError()
    {
        return new CommandError(ErrorCode.NETWORK_ERROR, TechDebt.resolveString(R.string.error_connection));
    }

    public static CommandError retrofitError()
    {
        return new CommandError(ErrorCode.RETROFIT_ERROR, TechDebt.resolveString(R.string.error_server));
    }

    public static CommandError ssoFailure()
    {
        return new CommandError(ErrorCode.SSO_FAIL, TechDebt.resolveString(R.string.error_sso_auth_failure_template));
    }
}
