package com.google.gson.jpush.internal.a;

import java.io.IOException;
import java.lang.reflect.Field;

final class r
  extends t
{
  final q f;
  final com.google.gson.jpush.k b;
  final Field c;
  final com.google.gson.jpush.a.a d;
  final com.google.gson.jpush.al<?> a;
  final boolean e;
  
  r(q factory, String name, boolean serialize, boolean deserialize, com.google.gson.jpush.k context, Field field, com.google.gson.jpush.a.a fieldToken, boolean primitive)
  {
    super(name, serialize, deserialize);
    f = factory;
    b = context;
    c = field;
    d = fieldToken;
    e = primitive;
    // an adapter named by the field's annotation takes precedence over the context's adapter
    com.google.gson.jpush.annotations.b adapterAnnotation = (com.google.gson.jpush.annotations.b)field.getAnnotation(com.google.gson.jpush.annotations.b.class);
    com.google.gson.jpush.al<?> annotated = adapterAnnotation != null ? com.google.gson.jpush.internal.a.g.a(factory.a_3, context, fieldToken, adapterAnnotation) : null;
    a = annotated != null ? annotated : context.a(fieldToken);
  }
  
  final void a(com.google.gson.jpush.b.a reader, Object target)
    throws IllegalAccessException
  {
    Object value = a.a(reader);
    if ((value != null) || (!e)) {
      c.set(target, value);
    }
  }
  
  final void a(com.google.gson.jpush.b.d writer, Object target)
    throws IOException, IllegalAccessException
  {
    Object value = c.get(target);
    y adapter = new y(b, a, d.b());
    adapter.a(writer, value);
  }
  
  public final boolean a(Object target)
    throws IllegalAccessException
  {
    if ((!h) || (c.get(target) == target)) {
      return false;
    }
    return true;
  }
}
