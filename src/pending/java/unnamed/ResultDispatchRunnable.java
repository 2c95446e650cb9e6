/*
 * Carries a result code and payload so that the writer's callback field c receives them when the
 * runnable runs.
 */
package unnamed;

import androidx.profileinstaller.DeviceProfileWriter;

/**
 * Forwards a result code and its data to the writer's diagnostics callback.
 */
public final class ResultDispatchRunnable implements Runnable
{
    public final byte resultCode;
    public final Object result;
    public final DeviceProfileWriter writer;

    public ResultDispatchRunnable(DeviceProfileWriter outerInstance, int resultCode, Object result)
    {
        this.writer = outerInstance;
        // The int is narrowed to a byte and keeps only its low 8 bits, so 256 becomes 0 and 255
        // becomes -1.
        this.resultCode = (byte) resultCode;
        this.result = result;
    }

    @Override
    public void run()
    {
        Object result = this.result;
        writer.c.onResultReceived(resultCode, result);
    }
}
