package com.quarivik.supercleaner.core;

/** An ad event that ConfigClient.sendReport reports to the config server. */
public final class AdReportEvent {
    public final String adType;
    public final String adId;
    public final String eventName;
    public final String scene;
    public final float value;
    public final String source;
    public final String errorCode;
    public final String extras;

    public AdReportEvent(String adType, String adId, String eventName, String scene, float value,
                         String source, String errorCode, String extras) {
        this.adType = adType;
        this.adId = adId;
        this.eventName = eventName;
        this.scene = scene;
        this.value = value;
        this.source = source;
        this.errorCode = errorCode;
        this.extras = extras;
    }

    @Override
    public String toString() {
        return "AdReportEvent(" + adType + ", " + adId + ", " + eventName + ", " + scene + ", " + value
                + ", " + source + ", " + errorCode + ", " + extras + ")";
    }
}
