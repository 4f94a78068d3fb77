// Stand-in for Fresco: its image pipeline is native code.
package com.facebook.drawee.backends.pipeline;
public class Fresco {
  public static void initialize(android.content.Context context) {}
}
