/*
 * Callback that receives a reflected Method together with its call arguments.
 */
package com.quarivik.supercleaner.core;

import java.lang.reflect.Method;

public interface MethodCallback {
    void onMethodCalled(Method method, Object[] args);
}
