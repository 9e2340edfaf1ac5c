// Stand-in for the Baidu ad SDK's content-feed request parameters (the SDK is not served).
package com.baidu.mobads.sdk.api;

public final class CPUWebAdRequestParam {
    public final String customUserId;

    CPUWebAdRequestParam(String customUserId) {
        this.customUserId = customUserId;
    }

    public static final class Builder {
        private String customUserId;

        public Builder setCustomUserId(String customUserId) {
            this.customUserId = customUserId;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam(customUserId);
        }
    }
}
