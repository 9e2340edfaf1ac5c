/*
 * Contract for an image that may have several frames: its size, its backing ByteBuffer, its frame
 * count and current index, stepping with advance, a next frame that may be null, and release.
 */
package com.quarivik.supercleaner.core;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public interface ImageResource {

  int getWidth();

  int getHeight();

  @NonNull
  ByteBuffer getData();

  int getFrameCount();

  int getCurrentFrameIndex();

  void advance();

  @Nullable
  Bitmap getNextFrame();

  void recycle();

  void clear();

  interface Callback {
  }
}
