/*
 * Holds four edge offsets and a baseline as mutable public floats, with no methods of its own.
 */
package com.quarivik.supercleaner.core;

public class Margins extends BaseObject implements Cloneable {
	public float left, top, right, bottom;
	public float baseline;
}
