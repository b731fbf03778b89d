/*
 * Marker interface for push connections, holding a nested ResultListener marker type and no
 * methods.
 */
package app.push.core;

public interface PushConnection {

    interface ResultListener {
    }
}
