/*
 * Groups a codec, its data bytes and a compressed flag in final fields.
 */
package com.welsavex.base;

public final class EncodedPayload {

  public final Codec codec;
  public final byte[] data;
  public final boolean compressed;

  public EncodedPayload(Codec codec, byte[] data, boolean compressed) {
    this.codec = codec;
    this.data = data;
    this.compressed = compressed;
  }
}
