// Stand-in for Umeng's PushAgent.
package com.umeng.message;
public class PushAgent {
  static PushAgent instance = new PushAgent();
  public UmengMessageHandler messageHandler;
  public UmengNotificationClickHandler clickHandler;
  public static PushAgent getInstance(android.content.Context context) { return instance; }
  /**
   * Always succeeds at once with a random token, unlike Umeng's networked registration.
   */
  public void register(IUmengRegisterCallback callback) { callback.onSuccess(java.util.UUID.randomUUID().toString()); }
  public void setMessageHandler(UmengMessageHandler handler) { messageHandler = handler; }
  public void setNotificationClickHandler(UmengNotificationClickHandler handler) { clickHandler = handler; }
  public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {}
  public void setMuteDurationSeconds(int seconds) {}
  public void setDisplayNotificationNumber(int number) {}
  public void onAppStart() {}
}
