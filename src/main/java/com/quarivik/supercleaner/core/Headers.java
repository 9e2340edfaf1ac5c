package com.quarivik.supercleaner.core;

/**
 * HTTP header fields: hands the work to OkHttp's {@link okhttp3.Headers}.
 */
public final class Headers {
    public final okhttp3.Headers delegate;

    public Headers(okhttp3.Headers delegate) {
        this.delegate = delegate;
    }

    public final String get(String name) {
        return delegate.get(name);
    }

    public final int size() {
        return delegate.size();
    }

    public final String name(int index) {
        return delegate.name(index);
    }

    public final String value(int index) {
        return delegate.value(index);
    }

    public final Builder newBuilder() {
        return new Builder(delegate.newBuilder());
    }

    public static final class Builder {
        public final okhttp3.Headers.Builder delegate;

        public Builder() {
            this(new okhttp3.Headers.Builder());
        }

        public Builder(okhttp3.Headers.Builder delegate) {
            this.delegate = delegate;
        }

        public final Headers build() {
            return new Headers(delegate.build());
        }
    }
}
