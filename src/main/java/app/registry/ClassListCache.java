/*
 * Caches lists of classes keyed by a resource, transcode and data class triple. A get builds its
 * lookup key in one MultiClassKey borrowed from an AtomicReference, so repeated lookups usually
 * allocate nothing. A put always stores a new key. All map reads and writes hold the map's own
 * lock.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

public class ClassListCache {
    public final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();

    public final androidx.collection.ArrayMap<MultiClassKey, List<Class<?>>> cache = new androidx.collection.ArrayMap<>();

    public void clear() {
        synchronized (cache) {
            cache.clear();
        }
    }

    @Nullable
    public List<Class<?>> get(@NonNull Class<?> resourceClass, @NonNull Class<?> transcodeClass, @NonNull Class<?> dataClass) {
        // getAndSet(null) gives this call sole use of the shared key, so a concurrent get finds
        // null and allocates its own key instead of overwriting this one.
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(resourceClass, transcodeClass, dataClass);
        } else {
            key.set(resourceClass, transcodeClass, dataClass);
        }

        List<Class<?>> result;
        synchronized (cache) {
            result = cache.get(key);
        }
        // The key goes back only after the lookup, and get never stores it in the map. The result
        // is null for a triple that was never put.
        reusableKey.set(key);

        return result;
    }

    public void put(
            @NonNull Class<?> resourceClass,
            @NonNull Class<?> transcodeClass,
            @NonNull Class<?> dataClass,
            @NonNull List<Class<?>> registeredResourceClasses) {
        synchronized (cache) {
            // A fresh key is required because the shared key is changed on every get, which would
            // corrupt an entry stored under it.
            cache.put(
                    new MultiClassKey(resourceClass, transcodeClass, dataClass), registeredResourceClasses);
        }
    }
}
