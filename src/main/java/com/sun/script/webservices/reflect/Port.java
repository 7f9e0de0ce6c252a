package com.sun.script.webservices.reflect;

import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.jws.WebMethod;

public class Port {
  private final String      name;
  private final Method          getter;
  private Class         clasz;
  private ArrayList<Operation>  operations = new ArrayList<Operation>();

  public Port(String name, Method getter) {
    this.name = name;
    this.getter = getter;
    init();
  }

  private void init() {
    // Operations come from the getter's return type, the port interface, not from the service
    // class.
    clasz = getter.getReturnType();
    // getMethods includes inherited public methods. Only those marked @WebMethod become
    // operations.
    Method[] methods = clasz.getMethods();
    
    Operation       op;
    String       operationName;
    WebMethod       wm;
    
    for (Method method : methods) {
      wm = method.getAnnotation(WebMethod.class);
      
      if (wm != null) {
        operationName = wm.operationName();
        // An empty operationName, which is the annotation default, falls back to the Java method
        // name.
        if (operationName == null || operationName.equals("")) operationName = method.getName();
        op = new Operation(operationName, method);
        operations.add(op);

      }
    }
  }

  /**
   * Returns the name of the Port.
   *
   * @return The name of the Port.
   */

  public String getName() {
    return name;
  }

  public Method getGetter() {
    return getter;
  }

  /**
   * Returns an array of the Operations associated with this Port.
   *
   * @return The array of Operations associated with this Port.
   */

  public Operation[] getOperations() {
    return operations.toArray(new Operation[0]);
  }

  /**
   * Returns an Operation associated with this Port given its name.
   *
   * @return The Operation associated with this Port given its name.
   *
   * @exception RuntimeException if an operation with the
   * specified name does not exist.
   */

  public Operation getOperation(String operationName) {
    // With duplicate operation names, the first one found wins.
    for (Operation operation : operations) {
      if (operation.getName().equals(operationName)) {
        return operation;
      }
    }
    throw new RuntimeException(getNoSuchOperationMessage(operationName));
  }

  public Object getJAXWSPort(javax.xml.ws.Service service) {
    Object ret;
    try {    
      // Any failure to obtain the port is reported with its cause.
      ret = getter.invoke(service);
    } catch (Exception e) {
      throw new RuntimeException("\nCould not get Port " + name + ".\n", e);
    }
    return ret;
  }

  private String getNoSuchOperationMessage(String operationName) {
    String ret = "\n\nUnknown Operation - " + " " + operationName + ".\n";
    // The heading follows the count. Zero operations still gets the plural heading, followed by an
    // empty list.
    ret += (operations.size() == 1) ? "The recognized Operation is:\n" : "The recognized Operations are:\n";
    for (Operation operation : operations) {
      ret += "   " + operation.getName() + "\n";
    }
    return ret;
  }
}
