package com.quarivik.supercleaner.core;

/**
 * Texts of the "leave before it is done?" dialog, the action its confirm button runs and the type it reports.
 */
public final class PreventBackConfig {
    public final String title;
    public final String content;
    public final String okText;
    public final String cancelText;
    public final String type;
    public final Function0<?> onConfirm;

    public PreventBackConfig(String title, String content, String okText, String cancelText, String type, Function0<?> onConfirm) {
        this.title = title;
        this.content = content;
        this.okText = okText;
        this.cancelText = cancelText;
        this.type = type;
        this.onConfirm = onConfirm;
    }

    public final String getType() {
        return type;
    }
}
