// Stand-in for Capacitor's AssetUtil: looks a resource up by name in the app's package.
package com.getcapacitor.plugin.util;

import android.content.Context;

public class AssetUtil {

  public static int getResourceID(Context context, String name, String type) {
    return context.getResources().getIdentifier(name, type, context.getPackageName());
  }
}
