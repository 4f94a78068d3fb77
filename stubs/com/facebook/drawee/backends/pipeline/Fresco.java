// Stand-in for Fresco.
package com.facebook.drawee.backends.pipeline;
public class Fresco {
  public static void initialize(android.content.Context context) {}
}
