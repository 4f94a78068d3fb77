// Stand-in for Umeng's UMConfigure.
package com.umeng.commonsdk;
public class UMConfigure {
  public static void init(android.content.Context context, String appKey, String channel, int type, String secret) {}
}
