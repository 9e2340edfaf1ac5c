package com.quarivik.supercleaner.core;

import android.opengl.GLES20;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

/** An OpenGL ES 2.0 element array buffer holding short indices. */
public class IndexBufferObject implements IndexBuffer {
  public int handle;
  public boolean dirty = true;
  public boolean bound = false;
  public final int usage;
  public final ByteBuffer byteBuffer;
  public final ShortBuffer shortBuffer;

  /** @param isStatic whether the index data is static.
   * @param maxIndices the maximum number of indices this buffer can hold */
  public IndexBufferObject(boolean isStatic, int maxIndices) {
    byteBuffer = BufferUtils.ㅛ(maxIndices * 2);

    usage = isStatic ? GLES20.GL_STATIC_DRAW : GLES20.GL_DYNAMIC_DRAW;

    shortBuffer = byteBuffer.asShortBuffer();
    ((Buffer) shortBuffer).flip();
    ((Buffer) byteBuffer).flip();
    handle = createGlBuffer();
  }

  public final int createGlBuffer() {
    int h = Preconditions.glBuffer.genBuffer();
    Preconditions.glBuffer.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, h);
    Preconditions.glBuffer.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, byteBuffer.capacity(),
            null, usage);
    Preconditions.glBuffer.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    return h;
  }

  /** {@inheritDoc} */
  @Override
  public int getCapacity() {
    return shortBuffer.capacity();
  }

  /** {@inheritDoc} */
  @Override
  public int getLimit() {
    return shortBuffer.limit();
  }

  /** {@inheritDoc} */
  @Override
  public void set(short[] indices, int offset, int count) {
    dirty = true;
    ((Buffer) shortBuffer).clear();
    shortBuffer.put(indices, offset, count);
    ((Buffer) shortBuffer).flip();
    ((Buffer) byteBuffer).position(0);
    ((Buffer) byteBuffer).limit(count << 1);

    if (bound) {
      Preconditions.glBuffer.glBufferSubData(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0, byteBuffer.limit(),
              byteBuffer);
      dirty = false;
    }
  }

  /** Binds this IndexBufferObject for rendering with glDrawElements. */
  @Override
  public void bind() {
    if (handle == 0) throw new BufferStateException(StringDecoder.decode(""));
    Preconditions.glBuffer.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, handle);
    if (dirty) {
      ((Buffer) byteBuffer).limit(shortBuffer.limit() * 2);
      Preconditions.glBuffer.glBufferSubData(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0, byteBuffer.limit(),
              byteBuffer);
      dirty = false;
    }
    bound = true;
  }

  /** Unbinds this IndexBufferObject. */
  @Override
  public void unbind() {
    Preconditions.glBuffer.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    bound = false;
  }

  /** Invalidates the IndexBufferObject so a new OpenGL buffer handle is created. */
  @Override
  public void invalidate() {
    handle = createGlBuffer();
    dirty = true;
  }

  /** @return the underlying short buffer holding the indices; it is uploaded again on the next bind. */
  @Override
  public ShortBuffer getBuffer() {
    dirty = true;
    return shortBuffer;
  }
}
