/*
 * Handles one preview frame for a snapshot picture. It reports the shutter, reads rotation and
 * target size from the pending result, and hands the frame with the sensor-reference preview size
 * to a background task. It then reinstalls recorder.c as the buffered preview callback and sets up
 * its frame manager again.
 */
package unnamed;

import android.hardware.Camera;

import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.engine.offset.Reference;
import com.otaliastudios.cameraview.internal.WorkerHandler;
import com.otaliastudios.cameraview.picture.Snapshot1PictureRecorder;
import com.otaliastudios.cameraview.size.Size;

public final class PreviewFrameCallback implements Camera.PreviewCallback {
    public final Snapshot1PictureRecorder recorder;

    public PreviewFrameCallback(Snapshot1PictureRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        recorder.dispatchOnShutter(false);
        PictureResult.Stub result = recorder.a;
        int rotation = result.rotation;
        Size targetSize = result.size;
        Size previewSize = recorder.c.getPreviewStreamSize(Reference.SENSOR);

        // Without a preview size the frame is dropped after the report, and neither the preview
        // callback nor the frame manager is changed.
        if (previewSize == null) {
            ErrorLogger2.report("Preview stream size should never be null here.");
            return;
        }

        // Dispatch the frame to a background thread
        WorkerHandler.execute(new PreviewFrameTask(this,
                data,
                previewSize,
                rotation,
                targetSize));

        // Hand the preview callback back to the engine.
        camera.setPreviewCallbackWithBuffer(null);
        camera.setPreviewCallbackWithBuffer(recorder.c);
        // The frame manager is set up with recorder.f and the same preview size the background
        // task received.
        recorder.c.getFrameManager().setUp(recorder.f, previewSize, recorder.c.getAngles());
    }
}
