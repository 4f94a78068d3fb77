// Stand-in for a React Native package.
package com.merryjs.PhotoViewer;
public class MerryPhotoViewPackage implements com.facebook.react.ReactPackage {}
