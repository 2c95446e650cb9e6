/*
 * Maps every value parameter descriptor to the same fixed label and ignores the parameter.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

internal object ParameterLabelFunction : (ValueParameterDescriptor) -> CharSequence {
    override fun invoke(parameter: ValueParameterDescriptor): CharSequence = "..."
}
