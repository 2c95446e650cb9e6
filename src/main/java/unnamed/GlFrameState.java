/*
 * Mutable holder grouping a GL framebuffer, texture, frame size, frame counter and flags; every
 * field is public and set directly by callers.
 */
package unnamed;

import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.opengl.texture.GlFramebuffer;
import com.otaliastudios.opengl.texture.GlTexture;

public final class GlFrameState {

	public GlFramebuffer framebuffer;
	public boolean isReady;
	public int frameCount;
	public GlTexture texture;
	public boolean isDirty;
	public Size size;
	public boolean isFlipped;

	public GlFrameState() {
	}
}
