package com.syrino.android.features.aboutmegenerator.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The questions a network writes a member's introduction from. */
class AboutMeQuestions : Serializable {
    @SerializedName("questions")
    var questions: List<Question> = emptyList()

    class Question : Serializable {
        @SerializedName("id")
        var id: Long = -1L

        @SerializedName("question")
        var question: String = ""
    }
}
