// Stand-in for the Xiaomi push channel.
package org.android.agoo.xiaomi;
public class MiPushRegistar {
  public static void register(android.content.Context context, String appId, String appKey) {}
}
