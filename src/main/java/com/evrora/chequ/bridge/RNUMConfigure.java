package com.evrora.chequ.bridge;

/** Umeng set-up: hands its arguments to UMConfigure. */
public class RNUMConfigure {
  public static void init(android.content.Context context, String appkey, String channel, int type, String secret) {
    com.umeng.commonsdk.UMConfigure.init(context, appkey, channel, type, secret);
  }
}
