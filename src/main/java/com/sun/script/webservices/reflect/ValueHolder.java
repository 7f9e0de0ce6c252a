/*
 * Holds a value of a declared Java type that script code sets with strings, numbers, booleans or
 * objects. Each setter checks or converts the input against the type and passes the result to
 * onValueChanged, which subclasses redirect to a bean setter or a list element. Error reporting
 * climbs the parent chain, so the outermost holder decides the exception.
 */
package com.sun.script.webservices.reflect;

import java.lang.reflect.Method;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class ValueHolder {

  protected Object    obj;
  protected Class     type;
  protected Class     parameterType;
  protected ValueHolder    parent;

  public ValueHolder(Class argType) {
    type = argType;
    // Types without an accessible no-arg constructor, such as int or Integer, leave obj null.
    try {
      obj = argType.newInstance();
    } catch (InstantiationException ie) {
    } catch (IllegalAccessException iae) {
    }
  }

  protected ValueHolder() {
  }

  public ValueHolder(Object obj) {
    this.obj = obj;
    this.type = obj.getClass();
  }

  public Class getParameterType() {
    return parameterType;
  }

  public Object getObjectAdapter() {
    return ObjectAdapter.newObjectAdapter(this, obj);
  }

  public Object getValue() {
    return obj;
  }

  public void setValue(String str) {

    if (type == String.class) {
      onValueChanged(str);
    }

    // XmlEnum
    else if (type.getAnnotation(XmlEnum.class) != null) {
      Object enumValue = null;

      try {
        Method[] methods = type.getDeclaredMethods();

        for (Method method : methods) {
          if (method.getName().equals("fromValue")) {
            enumValue = method.invoke(null, str);
            break;
          }
        }
      } catch (Exception e) {
        throwIncorrectArgumentException();
      }
      onValueChanged(enumValue);
    }

    else {
      throwIncorrectArgumentException();
    }
  }

  public void setValue(Double value) {
    // Narrows the script number to the declared type: 3.7 for an int gives 3, and 300.0 for a byte
    // gives 44.
    if (type == Byte.class || type == byte.class) {
      onValueChanged(new Byte(value.byteValue()));
    } else if (type == Short.class || type == short.class) {
      onValueChanged(new Short(value.shortValue()));
    } else if (type == Integer.class || type == int.class) {
      onValueChanged(new Integer(value.intValue()));
    } else if (type == Long.class || type == long.class) {
      onValueChanged(new Long(value.longValue()));
    } else if (type == Float.class || type == float.class) {
      onValueChanged(new Float(value.floatValue()));
    } else if (type == Double.class || type == double.class) {
      onValueChanged(value);
    } else {
      throwIncorrectArgumentException();
    }
  }

  public void setValue(Boolean value) {
    if (type == Boolean.class || type == boolean.class) {
      onValueChanged(new Boolean(value.booleanValue()));
    } else {
      throwIncorrectArgumentException();
    }
  }

  public void setValue(Object obj) {
    // Primitive types never match here, since the boxed value's class is not assignable to them;
    // numbers and booleans go through the overloads above.
    if (type.isAssignableFrom(obj.getClass())) {
      onValueChanged(obj);
    } else {
      throwIncorrectArgumentException();
    }
  }

  public void setNullValue() {
    onValueChanged(null);
  }

  public void onValueChanged(Object newObj) {
    this.obj = newObj;
  }

  public void throwIncorrectArgumentException() {
    // When a parent exists, its exception wins, so the error is reported at the outermost holder.
    if (parent != null) parent.throwIncorrectArgumentException();
    throw new IllegalArgumentException();
  }

  public void throwIncorrectArgumentException(String message) {
    if (parent != null) parent.throwIncorrectArgumentException(message);
    throw new IllegalArgumentException(message);
  }

  public static Object createInstance(Class clasz) {
    Object ret;

    try {
     // XMLGregorianCalendar is abstract and is obtained from the datatype factory; any failure
     // returns null.
     if (clasz.equals(XMLGregorianCalendar.class)) {
        ret = DatatypeFactory.newInstance().newXMLGregorianCalendar();
      }
      else {
        ret = clasz.newInstance();
      }
    } catch (Exception e) {
      ret = null;
    }
    return ret;
  }
}
