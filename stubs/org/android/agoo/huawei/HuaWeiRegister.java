// Stand-in for the Huawei push channel.
package org.android.agoo.huawei;
public class HuaWeiRegister {
  public static void register(android.app.Application app) {}
}
