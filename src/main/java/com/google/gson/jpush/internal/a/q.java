/*
 * Builds a reflection-based adapter for a class. The public method a(context, token) gets an
 * instance constructor from a_3 and a map from names to field bindings, then wraps both in an s.
 * The map comes from walking the class and each superclass up to Object. Every declared field that
 * c does not exclude in both directions is kept, and each of its names is bound to an r holding
 * the field, its type token and its adapter. Names come from the field's c annotation or, without
 * one, from b_3, and a name claimed twice makes building throw.
 */
package com.google.gson.jpush.internal.a;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class q
  implements com.google.gson.jpush.am
{
  private static final String z;
  /**
   * Package-visible because each r passes it on when its field carries a b annotation naming an
   * adapter.
   */
  final com.google.gson.jpush.internal.f a_3;
  private final com.google.gson.jpush.j b_3;
  private final com.google.gson.jpush.internal.s c;
  
  static
  {
    // XOR-decodes the literal with a repeating five-value key
    char[] chars = "".toCharArray();
    int length = chars.length;
    int index = 0;
    if ((length <= 1) || (length > index)) {
      do
      {
        int position = index;
        char[] target = chars;
        for (;;)
        {
          char current = target[index];
          int key;
          switch (position % 5)
          {
          case 0: 
            key = 23;
            break;
          case 1: 
            key = 10;
            break;
          case 2: 
            key = 127;
            break;
          case 3: 
            key = 40;
            break;
          default: 
            key = 86;
          }
          target[index] = ((char)(key ^ current));
          index = position + 1;
          if (length != 0) {
            break;
          }
          target = chars;
          position = index;
          index = length;
        }
      } while (length > index);
    }
    z = new String(chars).intern();
  }
  
  public q(com.google.gson.jpush.internal.f constructors, com.google.gson.jpush.j naming, com.google.gson.jpush.internal.s exclusions)
  {
    a_3 = constructors;
    b_3 = naming;
    c = exclusions;
  }
  
  /**
   * Without a c annotation the list holds only the name b_3 gives; otherwise it is the
   * annotation's a() followed by each alternate from b(), and only the first entry is later used
   * for serializing.
   */
  private List<String> a(Field field)
  {
    com.google.gson.jpush.j naming = b_3;
    com.google.gson.jpush.annotations.c nameAnnotation = (com.google.gson.jpush.annotations.c)field.getAnnotation(com.google.gson.jpush.annotations.c.class);
    List<String> names = new LinkedList<String>();
    if (nameAnnotation == null)
    {
      names.add(naming.a(field));
    }
    else
    {
      names.add(nameAnnotation.a());
      String[] alternates = nameAnnotation.b();int i = 0; for (int count = alternates.length; i < count; i++) {
        names.add(alternates[i]);
      }
    }
    return names;
  }
  
  /**
   * Interfaces have no fields to bind, so they get an empty map. Subclass fields are inserted
   * before superclass fields, and the LinkedHashMap keeps that order.
   */
  private Map<String, t> a(com.google.gson.jpush.k context, com.google.gson.jpush.a.a<?> token, Class<?> raw)
  {
    Map<String, t> result = new LinkedHashMap<String, t>();
    if (raw.isInterface()) {
      return result;
    }
    Type declaredType = token.b();
    while (raw != Object.class)
    {
      Field[] fields = raw.getDeclaredFields();
      int count = fields.length;
      t previous = null;
      for (int i = 0; i < count; i++)
      {
        Field field = fields[i];
        boolean serialize = a(field, true);
        boolean deserialize = a(field, false);
        if ((serialize) || (deserialize))
        {
          // Needed so r can read and write private fields through Field.get and Field.set without
          // an IllegalAccessException.
          field.setAccessible(true);
          Type fieldType = com.google.gson.jpush.internal.b.a(token.b(), raw, field.getGenericType());
          List<String> names = a(field);
          t replaced = null;
          // Example: names "id" then "uid" give an entry "id" that serializes and deserializes and
          // an entry "uid" that only deserializes, because serialize is cleared from the second
          // name on.
          for (int n = 0; n < names.size(); n++)
          {
            String name = names.get(n);
            if (n != 0) {
              serialize = false;
            }
            com.google.gson.jpush.a.a fieldToken = com.google.gson.jpush.a.a.a(fieldType);
            replaced = result.put(name, new r(this, name, serialize, deserialize, context, field, fieldToken, com.google.gson.jpush.internal.af.a((Type)fieldToken.a())));
            // Keeps the first binding that a put displaced; its g value goes into the exception
            // message below.
            if (previous == null) {
              previous = replaced;
            }
          }
          // a name already bound by another field is rejected
          if (previous != null) {
            throw new IllegalArgumentException(declaredType + z + previous.g);
          }
        }
      }
      // Moves to the generic superclass, passing the current token's type and class, so the next
      // pass sees the superclass's declared fields; the walk ends once raw is Object.
      token = com.google.gson.jpush.a.a.a(com.google.gson.jpush.internal.b.a(token.b(), raw, raw.getGenericSuperclass()));
      raw = token.a();
    }
    return result;
  }
  
  private boolean a(Field field, boolean serialize)
  {
    com.google.gson.jpush.internal.s exclusions = c;
    // A field takes part in a direction only if c rejects neither its declared type nor the field
    // itself for that direction.
    return (!exclusions.a(field.getType(), serialize)) && (!exclusions.a(field, serialize));
  }
  
  public final <T> com.google.gson.jpush.al<T> a(com.google.gson.jpush.k context, com.google.gson.jpush.a.a<T> token)
  {
    Class<? super T> raw = token.a();
    // Primitive classes are not assignable to Object, so this factory returns null for them.
    if (!Object.class.isAssignableFrom(raw)) {
      return null;
    }
    com.google.gson.jpush.internal.ae constructor = a_3.a(token);
    s<T> adapter = new s<T>(constructor, a(context, token, raw), (byte)0);return adapter;
  }
}
