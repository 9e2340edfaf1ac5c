/*
 * Holds the eight values of one ad report, all final and set once in the constructor; ecpm is kept
 * as a float and the rest as strings.
 */
package com.quarivik.supercleaner.core;

/** An ad event that ConfigClient.sendReport reports to the config server. */
public final class AdReportEvent {
    public final String platformId;
    public final String adId;
    public final String ritId;
    public final String adUnitId;
    public final float ecpm;
    public final String source;
    public final String errorCode;
    public final String extras;

    public AdReportEvent(String platformId, String adId, String ritId, String adUnitId, float ecpm,
                         String source, String errorCode, String extras) {
        this.platformId = platformId;
        this.adId = adId;
        this.ritId = ritId;
        this.adUnitId = adUnitId;
        this.ecpm = ecpm;
        this.source = source;
        this.errorCode = errorCode;
        this.extras = extras;
    }

    @Override
    public String toString() {
        // Lists every field in constructor order, so a null field prints as "null" rather than
        // failing.
        return "AdReportEvent(" + platformId + ", " + adId + ", " + ritId + ", " + adUnitId + ", " + ecpm
                + ", " + source + ", " + errorCode + ", " + extras + ")";
    }
}
