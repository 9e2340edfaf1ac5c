/*
 * A single-method callback that takes one value of type S and returns nothing.
 */
package com.quarivik.supercleaner.core;

public interface Receiver<S> {
	void receive(S val);

}
