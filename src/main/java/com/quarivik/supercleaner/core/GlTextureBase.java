/*
 * Base for a GL texture. It keeps a static cache of texture entries and the data to upload. bind()
 * creates a new GL handle and uploads the bound data, and describeTextures() lists the cached
 * entries' references.
 */
package com.quarivik.supercleaner.core;

import android.opengl.GLES20;

import java.util.HashMap;
import java.util.Map;

public class GlTextureBase extends GlResource {
  public static final Map<TextureKey, TextureEntry<GlTextureBase>> textureCache = new HashMap<>();

  public Bindable bound;

  protected GlTextureBase() {
    super(0, 0);
  }

   /**
    * Prepares the data on first use, binds this texture, forces the filter and wrap settings, and
    * uploads. It then binds 0 to the target, so no texture is left bound afterwards.
    */
   public void bindTo(final Bindable data) {
    if (!data.isPrepared()) {
      data.prepare();
    }

    bindHandle();
    setFilter(minFilter, magFilter, true);
    setWrap(wrapS, wrapT, true);
    data.upload(GLES20.GL_TEXTURE_CUBE_MAP);
    Preconditions.glTexture.glBindTexture(target, 0);
  }

  /**
   * The bound field must be set first; every call generates a fresh handle before uploading.
   */
  public void bind() {
    if (bound == null) {
      throw new NullPointerException();
    }

    this.handle = Preconditions.glTexture.glGenTexture();
    bindTo(bound);
  }

  /**
   * The order of the references follows HashMap iteration, so it is unspecified and may change
   * between calls.
   */
  public static String describeTextures() {
    final StringBuilder bld = new StringBuilder();
    bld.append(StringDecoder.decode(""));
    for (final TextureKey key : textureCache.keySet()) {
      bld.append(textureCache.get(key).reference).append(" ");
    }
    return StringBuilderUtils.appendAndToString("", bld);
  }

}
