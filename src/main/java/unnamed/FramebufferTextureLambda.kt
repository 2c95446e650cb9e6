/*
 * Wraps one of two deferred actions as a no-argument function, chosen by which constructor built
 * it and recorded in kind. Kind 0 attaches a GlTexture to the framebuffer bound on the
 * GL_FRAMEBUFFER target, using index as the attachment point and mip level 0, then checks that the
 * framebuffer is complete. Kind 1 returns the value parameter at index from a
 * CallableMemberDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.opengl.GLES20

import com.otaliastudios.opengl.internal.GL_FRAMEBUFFER
import com.otaliastudios.opengl.internal.GL_FRAMEBUFFER_COMPLETE
import com.otaliastudios.opengl.texture.GlTexture

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

class FramebufferTextureLambda : Lambda<Any?>, Function0<Any?> {
    val kind: Byte
    val index: Int
    val texture: Any
    constructor(texture: GlTexture, index: Int) : super(0) {
        this.kind = 0
        this.index = index
        this.texture = texture
    }
    constructor(parameters: CallableMemberDescriptor, index: Int) : super(0) {
        this.kind = 1
        this.texture = parameters
        this.index = index
    }

    override fun invoke(): Any? {
        when (kind.toInt()) {
            0 -> {
                val textureId = index
                val texture = texture as GlTexture
                GLES20.glFramebufferTexture2D(GL_FRAMEBUFFER.toInt(), textureId, texture.target, texture.id, 0)
                val status = GLES20.glCheckFramebufferStatus(GL_FRAMEBUFFER.toInt()).toUInt()
                // An incomplete framebuffer yields null if raise returns, while success falls
                // through to Unit.
                if (status != GL_FRAMEBUFFER_COMPLETE) {
                    IllegalArgumentThrower.raise("Invalid framebuffer generation. Error:" + status.toString())
                    return null
                }
            }
            else -> {
                return (texture as CallableMemberDescriptor).valueParameters[index]
            }
        }
        return kotlin.Unit
    }
}
