/*
 * Ordered registry of ResourceEncoderEntry objects. append adds an entry at the end and prepend
 * adds one at the front. getEncoder walks from index 0 and returns the encoder of the first entry
 * whose class equals the requested class or is a supertype of it, or null if none matches. All
 * three methods lock on the registry instance.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.ResourceEncoder;

public class ResourceEncoderRegistry {

    public final List<ResourceEncoderEntry<?>> entries = new ArrayList<>();

    public synchronized <Z> void append(@NonNull Class<Z> dataClass, @NonNull ResourceEncoder<Z> encoder) {
        entries.add(new ResourceEncoderEntry<>(dataClass, encoder));
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public synchronized <Z> ResourceEncoder<Z> getEncoder(@NonNull Class<Z> dataClass) {
        for (int i = 0, size = entries.size(); i < size; i++) {
            ResourceEncoderEntry<?> entry = entries.get(i);
            if (entry.handles(dataClass)) {
                return (ResourceEncoder<Z>) entry.encoder;
            }
        }
        return null;
    }

    public synchronized <Z> void prepend(@NonNull Class<Z> dataClass, @NonNull ResourceEncoder<Z> encoder) {
        // getEncoder scans from index 0, so a prepended entry takes precedence over every earlier
        // entry whose class it overlaps.
        entries.add(0, new ResourceEncoderEntry<>(dataClass, encoder));
    }


    public static final class ResourceEncoderEntry<T> {
        public final Class<T> dataClass;
        public final ResourceEncoder<T> encoder;

        public ResourceEncoderEntry(@NonNull Class<T> dataClass, @NonNull ResourceEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        public boolean handles(@NonNull Class<?> dataClass) {
            // With entries registered for Object and then Bitmap, a request for Bitmap returns the
            // Object encoder, because it is found first, unless the Bitmap entry was prepended.
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
