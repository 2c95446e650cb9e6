package com.syrino.android.features.onboarding.external.data

import com.google.gson.annotations.SerializedName

/**
 * A network that screens who joins it, as the server tells the signed-in user: how it is joined,
 * its screening questions, and the user's request with the answers given so far.
 */
class AccessRequestData {
    @SerializedName("network_id")
    var networkId: Long = 0

    @SerializedName("network_name")
    var networkName: String = ""

    @SerializedName("user_name")
    var userName: String = ""

    /** "private" (a host approves each request) or "paid" (holders of the paid membership answer first). */
    @SerializedName("access")
    var access: String = ""

    /** "none" before a request, "paid" once the membership is bought, "pending" once answered, "approved". */
    @SerializedName("status")
    var status: String = ""

    @SerializedName("questions")
    var questions: List<ScreeningQuestionData> = emptyList()

    @SerializedName("answers")
    var answers: List<ScreeningAnswerData> = emptyList()

    /** The user's token in the network once the request is approved. */
    @SerializedName("token")
    var token: String? = null
}

/** One screening question of a network. */
class ScreeningQuestionData {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("text")
    var text: String = ""

    @SerializedName("required")
    var isRequired: Boolean = false
}

/** The answer to one screening question, as stored and as sent. */
class ScreeningAnswerData(
    @SerializedName("question_id")
    val questionId: Long,
    @SerializedName("answer")
    val answer: String,
)

/** The answers a request to join (or a paid member) sends. */
class ScreeningAnswersBody(
    @SerializedName("answers")
    val answers: List<ScreeningAnswerData>,
)

/** The user's session in a network they signed in to. */
class NetworkSessionData {
    @SerializedName("network_id")
    var networkId: Long = 0

    @SerializedName("token")
    var token: String = ""
}
