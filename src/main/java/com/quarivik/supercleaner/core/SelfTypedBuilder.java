package com.quarivik.supercleaner.core;

/**
 * 以自身为类型参数的 {@link SelfTypedBase} 具体类。
 */
public class SelfTypedBuilder extends SelfTypedBase<SelfTypedBuilder> {

}
