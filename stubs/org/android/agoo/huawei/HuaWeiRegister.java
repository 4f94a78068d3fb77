// Stand-in for the Huawei push channel, not on this device.
package org.android.agoo.huawei;
public class HuaWeiRegister {
  public static void register(android.app.Application app) {}
}
