/*
 * Creates a simple type for a given refiner from the stored attributes, constructor, arguments and
 * nullability. The constructor is refined first. If refinement gives an expanded type, that type
 * is returned as is. Otherwise a simple type is built on the refined constructor.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

// Builds the simple type for a refiner, using the refined constructor when no expanded type exists.
class TypeRefinementLambda(
    val attributes: TypeAttributes,
    val typeConstructor: TypeConstructor,
    val arguments: List<TypeProjection>,
    val isNullable: Boolean
) : Lambda<SimpleType?>(1), Function1<KotlinTypeRefiner, SimpleType?> {

    override fun invoke(refiner: KotlinTypeRefiner): SimpleType? {
        // When refinement gives no result, invoke returns null.
        val refined: RefinementResult = KotlinTypeFactory.`_access$refineConstructor`(
            KotlinTypeFactory,
            typeConstructor,
            refiner,
            arguments
        ) ?: return null
        val expandedType = refined.simpleType
        if (expandedType != null) {
            return expandedType
        }
        // A result without an expanded type is expected to carry a constructor; the !! throws if
        // it does not.
        val refinedConstructor = refined.typeConstructor!!
        return KotlinTypeFactory.simpleType(attributes, refinedConstructor, arguments, isNullable, refiner)
    }
}
