// Stand-in for Umeng's click handler.
package com.umeng.message;
import android.content.*;
public class UmengNotificationClickHandler {
  public void launchApp(Context context, com.umeng.message.entity.UMessage msg) {
    context.startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }
}
