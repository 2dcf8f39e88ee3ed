// Stand-in for React Native's ReactModuleInfo: describes a module of a TurboReactPackage. Its flags
// steer the loading of a JavaScript runtime, which the stand-in has not.
package com.facebook.react.module.model;

public class ReactModuleInfo {
  public ReactModuleInfo(String name, String className, boolean canOverrideExistingModule,
      boolean needsEagerInit, boolean hasConstants, boolean isCxxModule, boolean isTurboModule) {}
}
