/*
 * Receives status callbacks from a CpuAdView. The three callbacks that carry a string (load error,
 * ad impression, content impression) pass it to Preconditions2.log under a decoded tag. The other
 * callbacks only call StringDecoder.decode.
 */
package com.quarivik.supercleaner.core;

import com.baidu.mobads.sdk.api.CpuAdView;

import java.util.Map;

public final class CpuAdStatusListener implements CpuAdView.CpuAdViewInternalStatusListener {
    @Override
    public void loadDataError(String s) {
        StringDecoder.decode("");
        Preconditions2.log(StringDecoder.decode(""), s);
    }

    @Override
    public void onAdClick() {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void onAdImpression(String s) {
        StringDecoder.decode("");
        Preconditions2.log(StringDecoder.decode(""), s);
    }

    @Override
    public void onContentClick() {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void onContentImpression(String s) {
        StringDecoder.decode("");
        Preconditions2.log(StringDecoder.decode(""), s);
    }

    @Override
    public void onExitLp() {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void onLpContentStatus(Map<String, Object> map) {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
