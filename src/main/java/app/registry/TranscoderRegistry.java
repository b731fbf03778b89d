/*
 * Sorts entries, each holding a data class, resource class and ResourceDecoder, into named
 * buckets, and keeps an ordered list of bucket names that sets lookup order. getTranscoders and
 * getResourceClasses go through the buckets in that order and through each bucket's entries in
 * list order. They collect every match rather than stopping at the first, and getResourceClasses
 * leaves out repeated classes. setPriorities changes only the bucket order, never the entries, and
 * every public method locks on the registry.
 */
package app.registry;

import androidx.annotation.NonNull;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.ResourceDecoder;

public class TranscoderRegistry {
    public final List<String> keys = new ArrayList<>();
    public final Map<String, List<TranscoderEntry<?, ?>>> buckets = new HashMap<>();

    public TranscoderRegistry() {
    }

    public synchronized <T, R> void append(@NonNull String key, @NonNull ResourceDecoder<T, R> transcoder,
                                           @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        getBucket(key).add(new TranscoderEntry<>(dataClass, resourceClass, transcoder));
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public synchronized <T, R> List<ResourceDecoder<T, R>> getTranscoders(
            @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        List<ResourceDecoder<T, R>> result = new ArrayList<>();
        for (String key : keys) {
            List<TranscoderEntry<?, ?>> bucket = buckets.get(key);
            // A name added by setPriorities but never given an entry has no bucket, so it is
            // skipped.
            if (bucket == null) {
                continue;
            }
            for (TranscoderEntry<?, ?> entry : bucket) {
                if (entry.handles(dataClass, resourceClass)) {
                    // Every match is added, so the result can hold several decoders in
                    // bucket-then-entry order, or be empty when nothing matches.
                    result.add((ResourceDecoder<T, R>) entry.transcoder);
                }
            }
        }

        return result;
    }

    @NonNull
    public final synchronized List<TranscoderEntry<?, ?>> getBucket(@NonNull String key) {
        // The first use of a new name puts it at the end of the order, unless setPriorities has
        // already placed it.
        if (!keys.contains(key)) {
            keys.add(key);
        }
        List<TranscoderEntry<?, ?>> bucket = buckets.get(key);
        if (bucket == null) {
            bucket = new ArrayList<>();
            buckets.put(key, bucket);
        }
        return bucket;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public synchronized <T, R> List<Class<R>> getResourceClasses(@NonNull Class<T> dataClass,
                                                                 @NonNull Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();
        for (String key : keys) {
            List<TranscoderEntry<?, ?>> bucket = buckets.get(key);
            if (bucket == null) {
                continue;
            }
            for (TranscoderEntry<?, ?> entry : bucket) {
                if (entry.handles(dataClass, resourceClass)) {
                    // If buckets "a" and "b" both have a matching entry producing Bitmap, Bitmap
                    // appears once, at the position where "a" first added it.
                    if (!result.contains((Class<R>) entry.resourceClass)) {
                        result.add((Class<R>) entry.resourceClass);
                    }
                }
            }
        }

        return result;
    }

    public synchronized <T, R> void prepend(@NonNull String key, @NonNull ResourceDecoder<T, R> transcoder,
                                            @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        // Index 0 moves the entry ahead only within its own bucket, not ahead of buckets that come
        // earlier in keys.
        getBucket(key).add(0, new TranscoderEntry<>(dataClass, resourceClass, transcoder));
    }

    // Listed keys go first in the given order; keys not listed keep their old order after them.
    public synchronized void setPriorities(@NonNull List<String> priorities) {
        // For example, keys [a, b, c] with priorities [c, x] become [c, x, a, b], and x stays
        // bucketless until an entry is added under it.
        List<String> previousKeys = new ArrayList<>(keys);
        keys.clear();
        for (String key : priorities) {
            keys.add(key);
        }
        for (String key : previousKeys) {
            if (!priorities.contains(key)) {
                keys.add(key);
            }
        }
    }

    public static class TranscoderEntry<T, R> {
        public final Class<T> dataClass;
        public final Class<R> resourceClass;
        public final ResourceDecoder<T, R> transcoder;

        public TranscoderEntry(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass,
                               ResourceDecoder<T, R> transcoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }

        public boolean handles(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
            // The two checks run in opposite directions. The entry's data class must equal or be a
            // supertype of the requested data class, while the requested resource class must equal
            // or be a supertype of the entry's resource class. So an entry for Object to Bitmap
            // handles a request for String to Object, but an entry for Object to Object does not
            // handle String to Bitmap.
            return this.dataClass.isAssignableFrom(dataClass)
                    && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
