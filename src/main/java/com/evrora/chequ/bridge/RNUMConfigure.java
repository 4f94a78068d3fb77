/*
 * Passes its arguments unchanged to Umeng's UMConfigure.init.
 */
package com.evrora.chequ.bridge;

public class RNUMConfigure {
  public static void init(android.content.Context context, String appkey, String channel, int type, String secret) {
    com.umeng.commonsdk.UMConfigure.init(context, appkey, channel, type, secret);
  }
}
