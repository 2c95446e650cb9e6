/*
 * Renders a Kotlin function descriptor as its debug text, then " | ", then its mapped JVM
 * signature string. This puts both views of the same function on one line.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.reflect.jvm.internal.RuntimeTypeMapper
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer

object DescriptorSignatureRenderer : (FunctionDescriptor) -> String {
    override fun invoke(descriptor: FunctionDescriptor): String {
        val renderedDescriptor = DescriptorRenderer.DEBUG_TEXT.render(descriptor)
        val jvmSignature = RuntimeTypeMapper.mapSignature(descriptor).asString()
        return "$renderedDescriptor | $jvmSignature"
    }
}
