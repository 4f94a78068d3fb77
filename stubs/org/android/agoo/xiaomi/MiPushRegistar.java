// Stand-in for the Xiaomi push channel, not on this device.
package org.android.agoo.xiaomi;
public class MiPushRegistar {
  public static void register(android.content.Context context, String appId, String appKey) {}
}
