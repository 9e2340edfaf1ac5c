/*
 * Contract for a component that can redraw itself through refresh.
 */
package com.quarivik.supercleaner.core;

/**
 * 刷新接口
 */
public interface Refreshable2 {

    void refresh();

}
