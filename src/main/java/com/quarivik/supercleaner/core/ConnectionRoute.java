package com.quarivik.supercleaner.core;

/**
 * The route (address, proxy, socket address) a connection took: hands the work to OkHttp's {@link okhttp3.Route}.
 */
public final class ConnectionRoute {
    public final okhttp3.Route delegate;

    public ConnectionRoute(okhttp3.Route delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConnectionRoute && ((ConnectionRoute) other).delegate.equals(delegate);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
