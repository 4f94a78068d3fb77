// Stand-in for Umeng's message handler.
package com.umeng.message;
public class UmengMessageHandler {
  public void dealWithNotificationMessage(android.content.Context context, com.umeng.message.entity.UMessage msg) {}
}
