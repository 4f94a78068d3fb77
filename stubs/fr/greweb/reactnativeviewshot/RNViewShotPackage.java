// Stand-in for a React Native package.
package fr.greweb.reactnativeviewshot;
public class RNViewShotPackage implements com.facebook.react.ReactPackage {}
