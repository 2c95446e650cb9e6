@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.datastore.migrations.SharedPreferencesMigration
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ShouldMigrateContinuation(
  val migration: SharedPreferencesMigration<*>,
  continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
  // Suspension label; the sign bit marks a resumed call
  var state: Int = 0

  /**
   * The value the suspended call resumed with.
   */
  var result: Result<Any?> = Result.success(null)

  var owner: SharedPreferencesMigration<*>? = null

  @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // The sign bit tells the re-entered call this is a resume. The lower bits keep the label.
    this.state = this.state or Integer.MIN_VALUE
    // Re-enters shouldMigrate with this continuation so it resumes at the saved label
    return (migration::shouldMigrate as (Any?, Continuation<Any?>) -> Any?)(null, this)
  }
}
