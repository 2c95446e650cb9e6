package com.syrino.android.features.members.compose.repository

import com.syrino.android.data.result.SimpleResult

/** This value as a successful result. */
internal fun <T> T.asSuccessResult(): SimpleResult<T, Nothing> = SimpleResult.Success(this)

/** This error as a failed result. */
internal fun <E> E.asErrorResult(): SimpleResult<Nothing, E> = SimpleResult.Failure(this)
