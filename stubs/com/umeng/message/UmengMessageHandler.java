// Stand-in for Umeng's handler of arriving notifications.
package com.umeng.message;
public class UmengMessageHandler {
  public void dealWithNotificationMessage(android.content.Context context, com.umeng.message.entity.UMessage msg) {}
}
