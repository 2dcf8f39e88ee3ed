// Stand-in for React Native's ReactRootView: the view in which JavaScript draws a component.
package com.facebook.react;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
  private final String mJSModuleName;

  public ReactRootView(Context context, String jsModuleName) {
    super(context);
    mJSModuleName = jsModuleName;
  }

  public String getJSModuleName() {
    return mJSModuleName;
  }
}
