// Stand-in for Capacitor's JSObject: a JSONObject whose put(String, Object) throws nothing.
package com.getcapacitor;

import org.json.JSONException;
import org.json.JSONObject;

public class JSObject extends JSONObject {

  @Override
  public JSObject put(String key, Object value) {
    try {
      super.put(key, value);
    } catch (JSONException e) {}
    return this;
  }
}
