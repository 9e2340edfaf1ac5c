/*
 * Contract for reacting to screen off, screen on and idle events.
 */
package com.quarivik.supercleaner.core;

/**
 * 屏幕状态接口
 */
public interface StateSwitch {

    // 关闭屏幕
    public void turnOff();

    // 打开屏幕
    public void turnOn();

    public void onIdle();

}
