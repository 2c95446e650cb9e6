/*
 * Returns a value chosen by kind from the captured payload. Kinds 0 and 1 return service text.
 * Kind 2 builds a media source factory through reflection. Kinds 3 to 7 return the payload cast to
 * a player component type. Kind 8 returns a field of the payload. Every other kind reads an atomic
 * boolean.
 */
package unnamed;

import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.AbstractExecutionThreadService;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Supplier whose result is chosen by {@code kind} and computed from the
 * captured {@code payload}.
 */
public final class TaggedSupplier implements Supplier
{
    public final byte kind;
    public final Object payload;

    public TaggedSupplier(Object payload, byte kind)
    {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object get()
    {
        switch (this.kind)
        {
            case 0:
            {
                // The payload must be a ThreadServiceDelegate whose service field holds an
                // AbstractExecutionThreadService.
                return ((AbstractExecutionThreadService) ((ThreadServiceDelegate) this.payload).service).serviceName();
            }
            case 1:
            {
                com.google.common.util.concurrent.g serviceCaptured = (com.google.common.util.concurrent.g) this.payload;
                // Joins the service name from field t and the result of state() with one space.
                return serviceCaptured.t.serviceName() + " " + serviceCaptured.state();
            }
            case 2:
            {
                Class clazz = (Class) this.payload;
                int ignored = DefaultMediaSourceFactory.o;
                MediaSource.Factory mediaSourceFactoryFactory = null;
                try
                {
                    // The class must have a public no-argument constructor that yields a
                    // MediaSource.Factory.
                    mediaSourceFactoryFactory =
                            (MediaSource.Factory) clazz
                                    .getConstructor()
                                    .newInstance();
                } catch (Exception e)
                {
                    // If the handler returns instead of throwing, the method returns null.
                    ErrorHandler.handle(e);
                }
                return mediaSourceFactoryFactory;
            }
            case 3:
            {
                // Kinds 3 to 7 only cast, so a payload of the wrong type throws ClassCastException
                // instead of being returned.
                return ((LoadControl) this.payload);
            }
            case 4:
            {
                return ((BandwidthMeter) this.payload);
            }
            case 5:
            {
                return ((MediaSource.Factory) this.payload);
            }
            case 6:
            {
                return ((TrackSelector) this.payload);
            }
            case 7:
            {
                return ((RenderersFactory) this.payload);
            }
            case 8:
            {
                return (((androidx.media3.exoplayer.m) this.payload).F);
            }
            default:
            {
                // Negative kinds and kinds 9 and above need an AtomicBoolean payload; its value is
                // autoboxed to Boolean.
                return ((AtomicBoolean) this.payload).get();
            }
        }
    }
}
