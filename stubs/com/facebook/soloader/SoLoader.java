// Stand-in for SoLoader.
package com.facebook.soloader;
public class SoLoader {
  public static void init(android.content.Context context, boolean exopackage) {}
}
