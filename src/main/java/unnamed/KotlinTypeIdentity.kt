/*
 * A single shared one-argument function object that returns the KotlinType it is given, unchanged.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.types.KotlinType

object KotlinTypeIdentity : Lambda<KotlinType>(1), Function1<KotlinType, KotlinType> {
    override fun invoke(type: KotlinType): KotlinType = type
}
