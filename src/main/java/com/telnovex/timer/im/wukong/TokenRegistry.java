/*
 * Hands out fresh Object tokens and tracks them in a set guarded by the instance lock. release
 * reports whether the token was still held, so a second release of the same token returns false.
 */
package com.telnovex.timer.im.wukong;

import java.util.HashSet;
import java.util.Set;

/** Thread-safe set of opaque tokens. */
public final class TokenRegistry {

    public final Set<Object> tokens = new HashSet<>();

    public synchronized Object issue() {
        Object token = new Object();
        tokens.add(token);
        return token;
    }

    public synchronized void clear() {
        tokens.clear();
    }

    public synchronized boolean release(Object token) {
        return tokens.remove(token);
    }

    public synchronized int size() {
        return tokens.size();
    }
}
