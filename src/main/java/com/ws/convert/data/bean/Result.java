/*
 * Carries up to two untyped values, object and object2, which callers must cast back to whatever
 * type they stored.
 */
package com.ws.convert.data.bean;

public class Result {

  private Object object;
  private Object object2;

  public Object getObject() {
    return object;
  }

  public Object getObject2() {
    return object2;
  }

  public void setObject(Object object) {
    this.object = object;
  }

  public void setObject2(Object object2) {
    this.object2 = object2;
  }
}
