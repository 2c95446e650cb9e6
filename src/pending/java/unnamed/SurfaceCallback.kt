/*
 * Adapts SurfaceHolder callbacks to the callbacks and job held by SurfaceScopeBase. Creation
 * launches the surface callback in the given scope, size changes are forwarded only when the size
 * differs from the last known one, and destruction notifies first and then cancels the job.
 */
package unnamed

import android.view.SurfaceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SurfaceCallback(scope: CoroutineScope) : SurfaceScopeBase(scope), SurfaceHolder.Callback {
    private var surfaceWidth: Int = 0
    private var surfaceHeight: Int = 0

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // The size is seeded from the surface frame on creation, so a first change reporting that
        // same size is not forwarded.
        if (surfaceWidth != width || surfaceHeight != height) {
            surfaceWidth = width
            surfaceHeight = height
            changedCallback?.invoke(holder.surface, width, height)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        val frame = holder.surfaceFrame
        surfaceWidth = frame.width()
        surfaceHeight = frame.height()
        val surface = holder.surface
        // Locals capture the creation size, so the coroutine sees those values even if later
        // changes update the fields.
        val width = surfaceWidth
        val height = surfaceHeight

        if (surfaceCallback != null) {
            // UNDISPATCHED runs the callback at once on the calling thread until its first
            // suspension, before surfaceCreated returns.
            job = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                surfaceCallback?.invoke(this@SurfaceCallback, surface, width, height)
            }
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        destroyedCallback?.invoke(holder.surface)
        job?.cancel()
    }
}
