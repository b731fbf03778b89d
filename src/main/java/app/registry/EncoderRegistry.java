/*
 * Ordered list of class and ResourceEncoder pairs. append adds a pair at the end and prepend adds
 * one at the front. getEncoder scans from the front and returns the encoder of the first entry
 * whose class equals the requested class or is a supertype of it. All three methods synchronize on
 * the registry.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    public final List<EncoderEntry<?>> entries;

    public static final class EncoderEntry<T> {
        public final Class<T> type;
        public final ResourceEncoder<T> encoder;

        public EncoderEntry(@NonNull Class<T> dataClass, @NonNull ResourceEncoder<T> encoder) {
            this.type = dataClass;
            this.encoder = encoder;
        }

        public boolean handles(@NonNull Class<?> dataClass) {
            // An entry for Object handles String, because
            // Object.class.isAssignableFrom(String.class) is true. An entry for String does not
            // handle Object.
            return type.isAssignableFrom(dataClass);
        }
    }

    public EncoderRegistry() {
        entries = new ArrayList<>();
    }

    public synchronized <T> void append(@NonNull Class<T> dataClass, @NonNull ResourceEncoder<T> encoder) {
        entries.add(new EncoderEntry<>(dataClass, encoder));
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public synchronized <T> ResourceEncoder<T> getEncoder(@NonNull Class<T> dataClass) {
        // First registered entry that accepts the class wins.
        for (EncoderEntry<?> entry : entries) {
            if (entry.handles(dataClass)) {
                return (ResourceEncoder<T>) entry.encoder;
            }
        }
        // Returned when no entry matches, which includes the case of an empty list.
        return null;
    }

    public synchronized <T> void prepend(@NonNull Class<T> dataClass, @NonNull ResourceEncoder<T> encoder) {
        // Index 0 puts this entry ahead of every earlier one, so it wins any class it overlaps
        // with them.
        entries.add(0, new EncoderEntry<>(dataClass, encoder));
    }
}
