/*
 * Routes a one-argument call to a branch chosen by `kind`. Several branches return true for every
 * value of their type. One scales a drawer threshold, one stores the user's email-sharing choice
 * and another reads it back. Others stringify their input or hand it to library functions, and the
 * rest cast and return Unit or 0.
 */
package unnamed

import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.DrawerValue
import androidx.compose.material3.DrawerPositionalThreshold
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.layout.Measured
import androidx.compose.ui.layout.Placeable
import androidx.window.embedding.EmbeddingBackend
import com.google.gson.JsonElement
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.models.User
import com.syrino.android.features.events.api.RsvpResponse
import com.syrino.android.features.media.data.LinkInfo
import io.intercom.android.sdk.m5.conversation.states.EventLabelSegment

class ValidatorDispatch1(
    val kind: Byte,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind.toInt()) {
            // Kinds 0 to 4 return true for any value of their type, so as predicates they never
            // reject.
            0 -> {
                 p1 as PointerType
                 true
            }
            1 -> {
                 p1 as DrawerValue
                 true
            }
            2 -> {
                 p1 as BottomDrawerValue
                 true
            }
            3 -> {
                 p1 as androidx.compose.material3.DrawerValue
                 true
            }
            4 -> {
                 p1 as DrawerValue
                 true
            }
            5 -> {
             DrawerPositionalThreshold * (p1 as Float)
            }
            6, 8 -> {
                 p1 as Boolean
                 Unit
            }
            7 -> {
            // `p1 as Any` throws on null instead of returning the text "null".
            return (p1 as Any).toString()
            }
            9 -> {
                 p1 as Throwable
                 Unit
            }
            10 -> {
                 p1 as String
                 Unit
            }
            11, 12 -> {
                 p1 as LinkInfo
                 Unit
            }
            13 -> {
                 p1 as LinkInfo
                 Unit
            }
            14 -> {
                 p1 as LinkInfo
                 Unit
            }
            15 -> {
                 p1 as Boolean
                 Unit
            }
            16 -> {
                 p1 as Boolean
                 Unit
            }
            17 -> {
                 p1 as User
                 true
            }
            18 -> {
                // Both outcomes commit through the same subscription handler, so allowing and
                // denying are saved the same way. Kind 19 reads the resulting flag back.
                if (p1 as Boolean) {
                    User.current().apply {
                        allowShareEmailWithDelphi()
                        commitChanges(FragmentNavigator.getSubscriptionHandler())
                    }
                } else {
                    User.current().apply {
                        denyShareEmailWithDelphi()
                        commitChanges(FragmentNavigator.getSubscriptionHandler())
                    }
                }
                Unit
            }
            19 -> {
                 (p1 as User).allowedShareEmailWithDelphi
            }
            20, 21 -> {
            // Returns the backend itself, and only its type is checked.
            return p1 as EmbeddingBackend
            }
            22, 23 -> {
                 p1 as Placeable.PlacementScope
                 Unit
            }
            24 -> {
            return io.intercom.android.sdk.api.a(p1 as JsonElement)
            }
            25 -> {
                 p1 as Long
                 Unit
            }
            26 -> {
                 p1 as RsvpResponse
                 Unit
            }
            27, 28 -> {
                 p1 as Measured
                 // Every Measured input maps to 0.
                 0
            }
            else -> {
            // Any kind above 28 lands here.
            return io.intercom.android.sdk.m5.conversation.ui.components.row.a(p1 as EventLabelSegment)
            }
        }
    }
}
