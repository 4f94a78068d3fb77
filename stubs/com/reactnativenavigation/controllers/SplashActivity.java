// Stand-in for react-native-navigation 1.x's SplashActivity.
package com.reactnativenavigation.controllers;
public class SplashActivity extends android.app.Activity {
  @Override
  protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    com.facebook.react.ReactInstanceManager m = com.reactnativenavigation.NavigationApplication.instance.getReactNativeHost().getReactInstanceManager();
    if (m.getCurrentReactContext() == null) m.createReactContextInBackground();
  }
}
