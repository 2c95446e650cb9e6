/*
 * Reads a stored value from owner, and when it is non-null returns that package part's scope from
 * the module's package part scope cache; otherwise it returns MemberScope.Empty.
 */
package unnamed

import kotlin.reflect.jvm.internal.e0
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class PackageScopeLambda(private val owner: e0) : () -> MemberScope {
    override fun invoke(): MemberScope {
        val packagePart = owner.c.getValue(owner, e0.h[0]) as ReflectKotlinClass?
        if (packagePart != null) {
            return owner.getModuleData().getPackagePartScopeCache().getPackagePartScope(packagePart)
        } else {
            return MemberScope.Empty
        }
    }
}
