/*
 * A serializable function that opens the profile of the person it is given.
 */
package unnamed

import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.data.models.Person
import com.syrino.android.utils.sendNavigationCommand
import java.io.Serializable

/** Opens the profile of the person picked. */
class PersonCallback : (Person) -> Unit, Serializable {
    /**
     * Only the person's id is put into the navigation command.
     */
    override fun invoke(person: Person) = sendNavigationCommand(NavigateToProfile(person.id))
}
