// Stand-in for react-native-navigation 1.x's SplashActivity: starts the React context.
package com.reactnativenavigation.controllers;
public class SplashActivity extends android.app.Activity {
  @Override
  protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    com.reactnativenavigation.NavigationApplication.instance.getReactNativeHost().getReactInstanceManager().createReactContextInBackground();
  }
}
