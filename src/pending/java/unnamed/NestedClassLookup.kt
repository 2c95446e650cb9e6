/*
 * Resolves a name to a nested class descriptor of the scope's owner by trying three sources in
 * order: the Java class finder when the name passes the scope.q() check, the synthetic parts
 * provider when the name is in scope.r, and otherwise an enum entry field looked up in scope.s.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EnumEntrySyntheticClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder
import kotlin.reflect.jvm.internal.impl.load.java.lazy.resolveAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.classId

class NestedClassLookup(
    val scope: LazyJavaClassMemberScope,
    val context: LazyJavaResolverContext,
) : Function1<Name, ClassDescriptor?> {
    override fun invoke(name: Name): ClassDescriptor? {
        if (name in scope.q()) {
             // The !! throws if the owner descriptor has no classId.
             val classId = scope.ownerDescriptor.classId!!.createNestedClassId(name)
             val javaClass = context.components.finder.findClass(
                 JavaClassFinder.Request(classId, null, scope.n)
             ) ?: return null
             return LazyJavaClassDescriptor(context, scope.ownerDescriptor, javaClass).also { descriptor ->
                 context.components.javaClassesTracker.reportClass(descriptor)
             }
        }
        if (name in scope.r.invoke()) {
             val descriptors = buildList<ClassDescriptor> {
                 context.components.syntheticPartsProvider.generateNestedClass(context, scope.ownerDescriptor, name, this)
             }
             // Exactly one generated class is returned; two or more are reported with the
             // multiple-classes message and give null, as does an empty list.
             return when {
                 descriptors.size == 1 -> descriptors.single()
                 descriptors.isNotEmpty() -> {
                     DiagnosticsLogger.report(descriptors, "Multiple classes with same name are generated: ")
                     null
                 }
                 else -> null
             }
        }
        val field = scope.s.invoke()[name] ?: return null
        return EnumEntrySyntheticClassDescriptor.create(
            context.storageManager,
            scope.ownerDescriptor,
            name,
            context.storageManager.createLazyValue(EnumEntryLookup(scope, 2)),
            context.resolveAnnotations(field),
            context.components.sourceElementFactory.source(field),
        )
    }
}
