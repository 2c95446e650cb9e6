/*
 * Suspend function object that reloads the user into the profile edit model with the captured
 * force flag and scroll target.
 */
package unnamed

import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel

class PopulateUserLambda(
  private val model: ProfileEditFragmentModel,
  private val force: Boolean,
  private val target: ProfileEditScrollTarget,
  private val kind: Byte,
) : suspend () -> Unit {
  /**
   * Every kind value makes the same populateUser call, so the byte does not change behaviour.
   */
  override suspend fun invoke() {
    when (kind) {
      0.toByte() -> model.populateUser(force, target)
      else -> model.populateUser(force, target)
    }
  }
}
