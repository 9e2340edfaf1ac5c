package com.quarivik.supercleaner.core;

/**
 * Texts of the "leave the scan?" dialog and the type it reports.
 */
public final class ScanReportParams {
    public final String title;
    public final String content;
    public final String okText;
    public final String cancelText;
    public final String type;

    public ScanReportParams(String title, String content, String okText, String cancelText, String type) {
        this.title = title;
        this.content = content;
        this.okText = okText;
        this.cancelText = cancelText;
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
