/*
 * Caches LoadPath objects keyed by a data, resource and transcode class triple. A triple known to
 * have no path is stored with the shared EMPTY_PATH marker. get fills a MultiClassKey borrowed
 * through acquireKey and returns it to reusableKey afterward, while put always stores a new key. A
 * get therefore returns null for an unseen triple and EMPTY_PATH for a triple put with null, and
 * callers tell these apart with isEmptyPath.
 */
package app.registry;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;


import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

public class LoadPathCache {
    // Stored in place of a null path so that "no path" can be cached too.
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final LoadPath<?, ?, ?> EMPTY_PATH
            = new LoadPath(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(
                    new DecodePath(Object.class, Object.class, Object.class,
                            Collections.emptyList(),
                            new com.bumptech.glide.load.resource.transcode.UnitTranscoder<>(),
                            null)),
            null);

    public final androidx.collection.ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new androidx.collection.ArrayMap<>();

    // Lookup key reused between calls to avoid allocating one per lookup.
    public final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();

    @Nullable
    @SuppressWarnings("unchecked")
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
            Class<Data> dataClass,
            Class<TResource> resourceClass,
            Class<Transcode> transcodeClass) {
        // acquireKey leaves null in reusableKey while this key is in use, so an overlapping get
        // builds its own key instead of changing this one.
        MultiClassKey key = acquireKey(dataClass, resourceClass, transcodeClass);

        LoadPath<Data, TResource, Transcode> result;
        synchronized (cache) {
            result = (LoadPath<Data, TResource, Transcode>) cache.get(key);
        }
        // When two gets overlap, the last one to finish leaves its key here and the other key is
        // dropped.
        reusableKey.set(key);

        return result;
    }

    public boolean isEmptyPath(@Nullable LoadPath<?, ?, ?> path) {
        // A null argument gives false, so a cache miss is not reported as an empty path.
        return EMPTY_PATH.equals(path);
    }

    public final MultiClassKey acquireKey(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass) {
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            // A new key is filled by the same set call as a reused one, so both are built the same
            // way.
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);

        return key;
    }

    public void put(Class<?> dataClass, Class<?> resourceClass,
                    Class<?> transcodeClass, @Nullable LoadPath<?, ?, ?> path) {
        MultiClassKey key = new MultiClassKey(dataClass, resourceClass, transcodeClass);

        synchronized (cache) {
            // ArrayMap.get returns null for absent keys, so null is stored as EMPTY_PATH,
            // otherwise a cached "no path" would look like a miss.
            cache.put(key, path == null ? EMPTY_PATH : path);
        }
    }
}
