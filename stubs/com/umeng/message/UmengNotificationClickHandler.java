// Stand-in for Umeng's click handler.
package com.umeng.message;
public class UmengNotificationClickHandler {
  public void launchApp(android.content.Context context, com.umeng.message.entity.UMessage msg) {}
}
