// Stand-in for React Native's MainReactPackage.
package com.facebook.react.shell;
public class MainReactPackage implements com.facebook.react.ReactPackage {}
