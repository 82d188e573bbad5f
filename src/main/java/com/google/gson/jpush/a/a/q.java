/*
 * Builds reflection-based adapters for object types. The public factory method rejects primitive
 * types, gets a constructor from the stored constructor factory, and collects a name-to-entry map
 * of bound fields for the adapter it returns. Fields are gathered by walking the class and then
 * each superclass up to Object. Each field is filtered through the excluder separately for
 * serialization and deserialization, and named through its annotation or the naming strategy. Each
 * entry is an r holding the field, its resolved type token and its flags; access$4200 picks the
 * adapter for one field.
 */
package com.google.gson.jpush.a.a;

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
   * Supplies constructors for the factory method, and is handed to g.a when a field carries the
   * adapter annotation.
   */
  final com.google.gson.jpush.a.f a_3;
  private final com.google.gson.jpush.j b_3;
  private final com.google.gson.jpush.a.s c;
  
  // decodes the obfuscated separator used in the duplicate field message
  static
  {
    char[] chars = "".toCharArray();
    int length = chars.length;
    int index = 0;
    if ((length <= 1) || (length > index))
    {
      do
      {
        int position = index;
        char[] buffer = chars;
        for (;;)
        {
          char ch = buffer[index];
          int key;
          switch (position % 5)
          {
          case 0: 
            key = 'L';
            break;
          case 1: 
            key = '?';
            break;
          case 2: 
            key = '[';
            break;
          case 3: 
            key = '\n';
            break;
          default: 
            key = '\005';
          }
          buffer[index] = ((char)(key ^ ch));
          index = position + 1;
          if (length != 0) {
            break;
          }
          buffer = chars;
          position = index;
          index = length;
        }
      } while (length > index);
    }
    z = new String(chars).intern();
  }
  
  public q(com.google.gson.jpush.a.f constructorFactory, com.google.gson.jpush.j namingStrategy, com.google.gson.jpush.a.s excluder)
  {
    a_3 = constructorFactory;
    b_3 = namingStrategy;
    c = excluder;
  }
  
  /**
   * Prefers the adapter named by annotation b on the field; when the annotation is absent or g.a
   * returns null, falls back to whatever the context supplies for the field's type.
   */
  static com.google.gson.jpush.al access$4200(q factory, com.google.gson.jpush.k context, Field field, com.google.gson.jpush.b.a fieldType)
  {
    com.google.gson.jpush.annotations.b annotation = field.getAnnotation(com.google.gson.jpush.annotations.b.class);
    com.google.gson.jpush.al adapter;
    if (annotation != null)
    {
      adapter = g.a(factory.a_3, context, fieldType, annotation);
      if (adapter != null) {
        return adapter;
      }
    }
    adapter = context.a(fieldType);
    return adapter;
  }
  
  /**
   * The annotated primary name always comes first, so index 0 is the name used for serialization;
   * alternates follow in declared order and take part only in deserialization. Without the
   * annotation a single name from the naming strategy is returned.
   */
  private List<String> a(Field field)
  {
    com.google.gson.jpush.j namingStrategy = b_3;
    com.google.gson.jpush.annotations.c annotation = field.getAnnotation(com.google.gson.jpush.annotations.c.class);
    List<String> names = new LinkedList<>();
    if (annotation == null) {
      names.add(namingStrategy.a(field));
    } else {
      names.add(annotation.a());
      for (String alternate : annotation.b())
      {
        names.add(alternate);
      }
    }
    return names;
  }
  
  private Map<String, t> a(com.google.gson.jpush.k context, com.google.gson.jpush.b.a<?> typeToken, Class<?> raw)
  {
    Map<String, t> result = new LinkedHashMap<>();
    // Interfaces have no instance fields to bind, so an empty map is returned.
    if (raw.isInterface()) {
      return result;
    }
    // Captured once, so the duplicate-name message reports the type first requested even after the
    // loop has moved up to a superclass.
    Type declaredType = typeToken.b();
    while (raw != Object.class)
    {
      for (Field field : raw.getDeclaredFields())
      {
        boolean serialize = a(field, true);
        boolean deserialize = a(field, false);
        if ((serialize) || (deserialize))
        {
          // Needed so non-public fields can be read and written reflectively later.
          field.setAccessible(true);
          // Computes the field's type from its generic declaration in the context of the current
          // type token and declaring class, so a field typed by a superclass's type variable can
          // take the subclass's type argument.
          Type fieldType = com.google.gson.jpush.a.b.a(typeToken.b(), raw, field.getGenericType());
          List<String> fieldNames = a(field);
          t previous = null;
          for (int i = 0; i < fieldNames.size(); i++)
          {
            String name = fieldNames.get(i);
            // only the first name is used for serialization
            if (i != 0) {
              serialize = false;
            }
            com.google.gson.jpush.b.a fieldTypeToken = com.google.gson.jpush.b.a.a(fieldType);
            boolean isPrimitive = com.google.gson.jpush.a.af.a((Type)fieldTypeToken.a());
            // put returns the entry already stored under this name, or null when the name is new.
            t replaced = result.put(name, new r(this, name, serialize, deserialize, context, field, fieldTypeToken, isPrimitive));
            // Keeps the first collision seen across all of this field's names rather than a later
            // one.
            if (previous != null) {
              replaced = previous;
            }
            previous = replaced;
          }
          // Example: a subclass field and a superclass field both bound under the name "id"; the
          // superclass field is visited later, its put returns the subclass entry, and the lookup
          // fails here instead of silently replacing it.
          if (previous != null) {
            throw new IllegalArgumentException(declaredType + z + previous.g);
          }
        }
      }
      // Steps to the superclass, resolving its generic form against the current type so inherited
      // fields see the subclass's type arguments.
      typeToken = com.google.gson.jpush.b.a.a(com.google.gson.jpush.a.b.a(typeToken.b(), raw, raw.getGenericSuperclass()));
      raw = typeToken.a();
    }
    return result;
  }
  
  // true when neither the field's type nor the field itself is excluded
  private boolean a(Field field, boolean serialize)
  {
    com.google.gson.jpush.a.s excluder = c;
    // Short-circuits, so the field-level check runs only when the field's declared type is not
    // excluded.
    return (!excluder.a(field.getType(), serialize)) && (!excluder.a(field, serialize));
  }
  
  @Override
  public final <T> com.google.gson.jpush.al<T> a(com.google.gson.jpush.k context, com.google.gson.jpush.b.a<T> typeToken)
  {
    Class<Object> objectClass = Object.class;
    Class<? super T> raw = typeToken.a();
    // Primitive classes such as int.class fail this check, so null is returned and another factory
    // must handle them.
    if (!objectClass.isAssignableFrom(raw)) {
      return null;
    }
    com.google.gson.jpush.a.ae constructor = a_3.a(typeToken);
    return new s<>(constructor, a(context, typeToken, raw), (byte)0);
  }
}
