/*
 * Supplies, on each call, the class annotations that the descriptor's annotation-and-constant
 * loader reads for this class's proto container, returned as a List.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

class ClassAnnotationsSupplier(private val descriptor: DeserializedClassDescriptor) : () -> List<AnnotationDescriptor> {
    override fun invoke(): List<AnnotationDescriptor> {
        return descriptor.c.components.annotationAndConstantLoader
            .loadClassAnnotations(descriptor.thisAsProtoContainer).toList()
    }
}
