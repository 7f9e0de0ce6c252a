/*
 * Lets script code reach into a Java value by property name or index, returning a holder that
 * reads the current value and writes changes back to the bean or list. Names that parse as
 * integers are treated as indexes, which only the array subclass accepts; other names are resolved
 * through JavaBeans introspection. Errors go through the owning holder, so they surface as the
 * root argument's exception.
 */
package com.sun.script.webservices.reflect;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ObjectAdapter {

  protected final Object	     adaptee;
  protected final Class	     adapteeType;
  protected final ValueHolder  owner;

  protected ObjectAdapter(ValueHolder owner, Object adaptee) {
    this.owner	      = owner;
    this.adaptee    = adaptee;
    this.adapteeType      = adaptee.getClass();
  }

  public ValueHolder getValue(String s) {
    Method              getter          = null;
    Method              setter          = null;
    Class		parameterType   = null;
    Type                type            = null;
    Class               propertyType    = null;

    PropertyDescriptor[] descriptors;

    descriptors=null;
    
    try  {
      // A name such as "2" becomes an index lookup; any non-numeric name lands in the handler
      // below.
      return getValue(new Integer(s));
    } catch (NumberFormatException nfe) {
      // Arrays answer only length, handled by the subclass, and indexes, so any other name is
      // rejected here.
      if (this instanceof ArrayAdapter) {
        owner.throwIncorrectArgumentException("Attempt to set property " + 
                                              s + 
                                              " in an array.");
      }

      try {
        BeanInfo beanInfo = Introspector.getBeanInfo(adapteeType);

        descriptors = beanInfo.getPropertyDescriptors();
        for (PropertyDescriptor descriptor : descriptors) {

          if (s.equals(descriptor.getName())) {
            getter = descriptor.getReadMethod();
            setter = descriptor.getWriteMethod();
            propertyType = descriptor.getPropertyType();	  
            Object o = getter.invoke(adaptee);
            // A null property is replaced by a fresh instance and stored through the setter, so
            // scripts can set nested fields of an empty property; if createInstance fails, null is
            // stored.
            if (o == null) {
              o = ValueHolder.createInstance(propertyType);            
              setter.invoke(adaptee, o);
            }
            // For a list property the generic element type is kept, so ArrayAdapter can wrap the
            // list directly: a List<Item> getter gives Item.
            if (o instanceof List &&
                getter != null) {
                  type = getter.getGenericReturnType();
              if (type instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) type;
                Type at = pt.getActualTypeArguments()[0];
                if (at instanceof Class) {
                  parameterType = (Class) at;
                }
              }
            }
            return new PropertyValueHolder(owner, s, propertyType, parameterType, o, setter);
          }
        }
      } catch (IntrospectionException e) {
      } catch (IllegalAccessException iae) {
        propertyType = null;
      } catch (InvocationTargetException ite) {
        propertyType = null;
      }

      // Reached when no descriptor matches or the getter or setter could not be invoked; the
      // message lists each recognized property name.
      if (propertyType == null) {
        String message = "Could not access property\n\t" + s + ".\n";
        message +=       "The recognized property names are:\n";
        
        for (int i=0; i<descriptors.length; i+=1) {
          message +=     "\t" + descriptors[i].getName() + "\n";
        }

        owner.throwIncorrectArgumentException(message);
      }
      
      return null;
    }
  }

  protected ValueHolder getValue(Integer i) {
      // ERROR - you cannot select an element in a non-array object.
      owner.throwIncorrectArgumentException("Attempt to set property " + 
                                            i + 
                                            " in an object that is not an array.");
      return null;
  }

  /**
   * Tries the array forms first and falls back to plain property access when newArrayAdapter
   * returns null.
   */
  public static ObjectAdapter newObjectAdapter(ValueHolder owner, Object adaptee) {
    ArrayAdapter aa = null;
    if (null != (aa = ArrayAdapter.newArrayAdapter(owner, adaptee))) {
      return aa;
    }
    return new ObjectAdapter(owner, adaptee);
  }

  /**
   * Binds one bean property: the parent is the adapter's owner so errors climb to the root
   * argument, and writes call the property's setter on the adaptee.
   */
  public final class PropertyValueHolder extends ValueHolder {
    private final String propertyName;
    private final Method setter;

    public PropertyValueHolder(ValueHolder parent, String propertyName, 
                               Class propertyType, Class parameterType,
                               Object obj, Method setter) {
      this.propertyName = propertyName;
      this.setter       = setter;

      this.parent        = parent;
      this.obj          = obj;
      this.type          = propertyType;
      this.parameterType = parameterType;
    }

    public void onValueChanged(Object newObj) {
      try {
        setter.invoke(adaptee, newObj);
      } catch (Exception e) {
        owner.throwIncorrectArgumentException("Could not set the property " + propertyName);
      }
    }
  }
}
