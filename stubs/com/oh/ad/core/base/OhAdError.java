// Stand-in for the ad layer's ad error (ad services are not rebuilt).
package com.oh.ad.core.base;

public final class OhAdError {
    public final int code;
    public final String message;

    public OhAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
