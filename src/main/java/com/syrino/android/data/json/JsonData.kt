package com.syrino.android.data.json

/** A model read from the server's JSON; [isEmpty] tells a default, unfilled model from a real one. */
abstract class JsonData : java.io.Serializable {
    abstract val isEmpty: Boolean
}
