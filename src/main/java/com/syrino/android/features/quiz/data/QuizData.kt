package com.syrino.android.features.quiz.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A course quiz as the server sends it: its questions, the answers the user chose and their last attempt. */
data class QuizData(
    @SerializedName("post_id")
    val postId: Long = -1L,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("questions")
    val questions: List<QuizQuestionData> = emptyList(),
    @SerializedName("quiz_attempt")
    val quizAttempt: QuizAttemptData? = null,
) : Serializable

/** One question with its answers; [selectedAnswerId] is -1 until the user has answered. */
data class QuizQuestionData(
    @SerializedName("id")
    val id: Long = -1L,
    @SerializedName("text")
    val text: String = "",
    @SerializedName("answers")
    val answers: List<QuizAnswerData> = emptyList(),
    @SerializedName("selected_answer_id")
    val selectedAnswerId: Long = -1L,
) : Serializable

data class QuizAnswerData(
    @SerializedName("id")
    val id: Long = -1L,
    @SerializedName("text")
    val text: String = "",
) : Serializable

/** A finished attempt: [score] correct answers of [total] questions. */
data class QuizAttemptData(
    @SerializedName("id")
    val id: Long = -1L,
    @SerializedName("score")
    val score: Int = 0,
    @SerializedName("total")
    val total: Int = 0,
) : Serializable

/** What saving an answer gives back: the scored attempt once the last question is answered. */
data class SaveQuizAnswerData(
    @SerializedName("quiz_attempt")
    val quizAttempt: QuizAttemptData? = null,
)
