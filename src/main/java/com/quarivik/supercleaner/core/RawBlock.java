/*
 * Abstract holder pairing a byte array with an int size.
 */
package com.quarivik.supercleaner.core;

public abstract class RawBlock {

   public int size;
   public byte[] data;
}
