/*
 * Holds a PushConnectionClient as a ServiceConnectionHelper.ConnectionListener and adds no
 * behaviour of its own.
 */
package app.push.core;

public class ConnectionBinderAdapter implements ServiceConnectionHelper.ConnectionListener {
    public final PushConnectionClient connection;

    public ConnectionBinderAdapter(PushConnectionClient connection) {
        this.connection = connection;
    }
}
