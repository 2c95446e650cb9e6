/*
 * Resolves a KSP type reference to its type and returns the declaration that the type points at.
 */
package unnamed

import com.google.devtools.ksp.symbol.KSDeclaration
import com.google.devtools.ksp.symbol.KSTypeReference

object TypeReferenceDeclarationResolver : (KSTypeReference) -> KSDeclaration {
    override fun invoke(reference: KSTypeReference): KSDeclaration {
        return reference.resolve().declaration
    }
}
