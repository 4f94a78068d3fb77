// Stand-in for a React Native package.
package com.learnium.RNDeviceInfo;
public class RNDeviceInfo implements com.facebook.react.ReactPackage {}
