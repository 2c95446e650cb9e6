/*
 * Dispatches on kind for a type constructor. Kinds 0 and 2 compute neighbours with the flag true
 * or false, and kinds 1 and 3 report scope or supertype loop errors. Any other kind takes a
 * SupertypesState and runs the full pass, which builds new instances of kinds 0 to 3 as the
 * callbacks for the loop checker.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

class SupertypeLoopLambda(
  private val typeConstructor: AbstractTypeConstructor,
  private val kind: Byte,
) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0.toByte() -> return typeConstructor.computeNeighbours(p1 as TypeConstructor, true)
      1.toByte() -> { typeConstructor.reportScopesLoopError(p1 as KotlinType)
        return Unit }
      2.toByte() -> return typeConstructor.computeNeighbours(p1 as TypeConstructor, false)
      3.toByte() -> { typeConstructor.reportSupertypeLoopError(p1 as KotlinType)
        return Unit }
      else -> { p1 as SupertypesState
        // The first pass walks neighbours with the flag false and reports supertype loops through
        // kind 3. It keeps the list the checker returns.
        val supertypes = typeConstructor.supertypeLoopChecker.findLoopsInSupertypesAndDisconnect(typeConstructor, p1.supertypes, SupertypeLoopLambda(typeConstructor, 2.toByte()) as (TypeConstructor) -> Iterable<KotlinType>, SupertypeLoopLambda(typeConstructor, 3.toByte()) as (KotlinType) -> Unit)
        // When that list is empty, the default supertype is used if one exists, and otherwise an
        // empty list.
        val neighbours = supertypes.ifEmpty {
          var result: List<KotlinType>? = null
          val defaultSupertypeIfEmpty = typeConstructor.defaultSupertypeIfEmpty()
          if (defaultSupertypeIfEmpty != null) {
            result = listOf(defaultSupertypeIfEmpty)
          }
          result ?: emptyList<KotlinType>()
        }

        // The second pass uses flag true and kind 1 to report scope loops only; its return value
        // is discarded.
        if (typeConstructor.shouldReportCyclicScopeWithCompanionWarning) {
          typeConstructor.supertypeLoopChecker.findLoopsInSupertypesAndDisconnect(typeConstructor, neighbours, SupertypeLoopLambda(typeConstructor, 0.toByte()) as (TypeConstructor) -> Iterable<KotlinType>, SupertypeLoopLambda(typeConstructor, 1.toByte()) as (KotlinType) -> Unit)
        }
        // An existing List is reused as is; any other Iterable is copied with toList before
        // processing, and the result is stored back on the state.
        val needsPreparation = neighbours as? List<KotlinType>
        p1.result =
          typeConstructor.processSupertypesWithoutCycles(
             (needsPreparation ?: neighbours.toList()) as List<KotlinType>
          )
        return Unit
      }
    }
  }
}
