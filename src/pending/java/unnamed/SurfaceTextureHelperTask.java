/*
 * A Runnable that calls one of four static SurfaceTextureHelper methods on the stored helper. The
 * kind value decides which one is called.
 */
package unnamed;

import org.amazon.chime.webrtc.SurfaceTextureHelper;

public final class SurfaceTextureHelperTask implements Runnable {
    public final byte kind;
    public final SurfaceTextureHelper helper;

    public SurfaceTextureHelperTask(SurfaceTextureHelper helper, byte kind) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public final void run() {
        // kind is read on every run, and any value outside 0 to 2 falls to the last call rather
        // than being rejected.
        switch (kind) {
            case 0:
                SurfaceTextureHelper.b(helper);
                return;
            case 1:
                SurfaceTextureHelper.a(helper);
                return;
            case 2:
                SurfaceTextureHelper.f(helper);
                return;
            default:
                SurfaceTextureHelper.g(helper);
        }
    }
}
