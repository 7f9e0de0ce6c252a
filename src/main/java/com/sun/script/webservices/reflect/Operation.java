package com.sun.script.webservices.reflect;

import java.lang.reflect.Method;

/**
 * Operation is a wrapper for a web service operation.
 *
 */
public class Operation { 
  private final String      name;
  private final Method          method;
  /**
   * getArgTypes returns this same array, so a caller that changes its contents changes the
   * operation.
   */
  public  final Class<?>[]      argTypes; 

  public Operation(String name, Method method) {
    this.name = name;
    this.method = method;
    this.argTypes = method.getParameterTypes();
  }

  /**
   * Returns the name of the Operation.
   *
   * @return The name of the Operation.
   */

  public String getName() {
    return name;
  }

  /**
   * Returns the argument types of the Operation.
   *
   * @return The argument types of the Operation.
   */

  public Class<?>[] getArgTypes() {
    return argTypes;
  }


  /**
   * Returns an array of <code>ArgumentHolder</code> objects that
   * may be modified and passed to the invoke method.
   *
   * @return The array of <code>ArgumentHolder</code> objects.
   */

  public Object [] getArgumentHolders() {
    // One holder per parameter, in declaration order. Each is pre-filled with a default instance
    // of its type where one can be built.
    int len = argTypes.length;
    ArgumentHolder ret[] = new ArgumentHolder[len];
    for(int i=0; i<len; i++) {
      ret[i] = new ArgumentHolder(i,this,argTypes[i]);
    }
    return ret;
  }
  

  /**
   * Invokes the underlying method associated with the operation on the
   * given port, passing in the values of the argument holders, and
   * returns the result of the method.
   *
   * @exception Exception any exception raised by reflective invocation
   * of the underlying method.
   */

  public Object invoke(Object port, ArgumentHolder[] argumentHolders) throws Exception {
    int len;
    Object arguments[];

    // Holders must match argTypes in count and order. Reflection rejects mismatches, and it wraps
    // exceptions from the target in InvocationTargetException.
    len = argumentHolders.length;
    arguments = new Object[len];
    for (int i=0; i<len; i++) {
        arguments[i] = argumentHolders[i].getValue();
    }
    return method.invoke(port, arguments);
  }  
}
