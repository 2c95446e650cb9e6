package unnamed

import androidx.annotation.StringRes

/**
 * The body of a 400 answer: its status code, the server's message and the id of the action that
 * was being done.
 */
class Mn400(val eStatusCode: StatusCode, val eMsg: String, val eDoingId: Long) {

    /** A 400 answer's status code and the message the app shows for it (0: none). */
    data class StatusCode(val code: Int, @StringRes val errorMessageRes: Int)

    /** Reading a 400 answer: under way, read, or unreadable. */
    sealed class E400ResState {
        object Loading : E400ResState()

        class Success(val data: Mn400) : E400ResState()

        object Error : E400ResState()
    }
}
