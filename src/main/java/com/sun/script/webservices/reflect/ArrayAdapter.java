/*
 * Gives script code indexed and length access to list-valued data, either a list property whose
 * element type is already known or a wrapper object holding one annotated list field. Reading past
 * the end grows the list and fills empty slots with new elements, and each element comes back in a
 * holder whose writes go straight into the list.
 */
package com.sun.script.webservices.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class ArrayAdapter extends ObjectAdapter {

  private final ArrayList       list;
  private final Class           elementType;

  private ArrayAdapter(ValueHolder owner, Object adaptee, ArrayList list, Class elementType) {
    super(owner, adaptee);
    this.list = list;
    this.elementType = elementType;
  }

  public static ArrayAdapter newArrayAdapter(ValueHolder owner, Object adaptee) {
    // Set when the owner is a list property whose generic element type was resolved, so the list
    // is used as is.
    if (adaptee instanceof ArrayList && owner.getParameterType() != null) {
      return new ArrayAdapter(owner, adaptee, 
                              (ArrayList) adaptee, 
                              owner.getParameterType());
    }
    Class clasz = adaptee.getClass();
    Field[] fields = clasz.getDeclaredFields();
    
    if (fields.length != 1)
      return null;
    
    Field f = fields[0];
    XmlElement annotation = null;
    String annotationName;
    Type type = null;
    Type[] types;
    Method getter;
    ArrayList list;
    
    try {
      if (null == (annotation = f.getAnnotation(XmlElement.class))) {
        return null;
      }
      
      annotationName = annotation.name();

      // With the default name the getter comes from the field: a field named items gives getItems.
      if (annotationName.equals("##default")) {
        String fieldName = f.getName();
        char c = Character.toUpperCase(fieldName.charAt(0));
        StringBuilder sb = new StringBuilder(fieldName);

        sb.setCharAt(0, c);
        annotationName = new String(sb);
      }

      if (f.getType() != List.class) {
        return null;
      }
      
      type = f.getGenericType();
      if (type instanceof ParameterizedType) {
        ParameterizedType pt = (ParameterizedType) type;
        types = pt.getActualTypeArguments();
        if (!((types.length == 1) && (types[0] instanceof Class))) {
          return null;
        }
      }
      else {
        return null;
      }

      // Any lookup or invocation failure falls through to null, so the caller treats the object as
      // a plain bean.
      getter = clasz.getMethod("get" + annotationName);
      list = (ArrayList) getter.invoke(adaptee);
      return new ArrayAdapter(owner, adaptee, list, (Class) types[0]);

    } catch (IllegalAccessException iae) {
    } catch (NoSuchMethodException nsme) {
    } catch (InvocationTargetException ite) {
    }
    return null;
  }

  public ValueHolder getValue(String s) {
    if (s.equals("length")) {
      return new ValueHolder(new Integer(list.size()));
    }
    return super.getValue(s);
  }

  public ValueHolder getValue(Integer element) {
    int i = element.intValue();
    // Pads with nulls up to the index: with two elements and index 4, three nulls are added,
    // making the size five.
    if (i >= list.size()) {
      for (int j = list.size(); j <= i; j++) {
        list.add(null);
      }
    }
    Object o = list.get(i);
    if (o == null) {

      // If the element type cannot be instantiated, the slot stays null and the holder carries
      // null.
      try {
        o = elementType.newInstance();
        list.set(i, o);
      } catch (InstantiationException e) {
      } catch (IllegalAccessException e) {
      }

    }

    return new ArrayElementHolder(owner, i, o);
  }

  /**
   * Writes through the enclosing adapter's list at a fixed index; the adapter's owner is the
   * parent for errors.
   */
  public final class ArrayElementHolder extends ValueHolder {
    private final int elementIndex;

    public ArrayElementHolder(ValueHolder parent, int elementIndex, Object obj) {
      this.elementIndex = elementIndex;
      this.parent = parent;
      this.obj = obj;
      this.type = elementType;
    }

    public void onValueChanged(Object newObj) {
      list.set(elementIndex, newObj);
    }
  }
}
