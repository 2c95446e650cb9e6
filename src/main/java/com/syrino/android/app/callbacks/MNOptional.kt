package com.syrino.android.app.callbacks

/** A result that may be absent, e.g. a file the user picked or none when they cancelled. */
class MNOptional<T>(val value: T?)
