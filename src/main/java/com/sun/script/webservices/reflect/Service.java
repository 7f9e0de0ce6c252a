package com.sun.script.webservices.reflect;

import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

public class Service 
{ 
  protected final Class clasz;
  protected String name;
  protected final ArrayList<Port> ports = new ArrayList<Port>();

  public Service(Class clasz) {
    if (clasz==null) throw new NullPointerException();
    this.clasz = clasz;
    init();
  }

  private void init() {
    WebServiceClient clientAnnotation = (WebServiceClient) clasz.getAnnotation(WebServiceClient.class);
    if (clientAnnotation == null) {
      throw new IllegalArgumentException("Class does not have a WebServiceClientAnnotation");
    }
    
    // The service name comes from the annotation. ServiceManager.findService matches on this name.
    name = clientAnnotation.name();

    // Only methods declared on this class are scanned. Inherited ones are ignored.
    Method methods[] = clasz.getDeclaredMethods();
    WebEndpoint we;

    for (Method method : methods) {
      we = method.getAnnotation(WebEndpoint.class);
      if (we != null) {
        // Only no-argument endpoint getters become ports. Overloads that take parameters are
        // skipped.
        if (method.getParameterTypes().length == 0) {
          ports.add(new Port(we.name(), method));
        }
      }
    }
  }

  /**
   * Returns the name of the Web Service represented by this object.
   *
   * @return The name of the Web Service represented by this object.
   */

  public String getServiceName() {
    return name;
  }
  
  /**
   * Returns the package name containing the JAX-WS services java 
   * classes associated with this Web Service.
   *
   * @return The package name containing the JAX-WS services java 
   * classes associated with this Web Service.
   */

  public String getPackageName() {
    // Expects a class in a named package: a.b.FooService gives a.b.
    String className = clasz.getName();
    int lastIndex = className.lastIndexOf(".");
    return className.substring(0, lastIndex);
  }


  public Class getServiceClass() {
    return clasz;
  }


  /**
   * Returns an array of Ports associated with this Web Service.
   *
   * @return The array of Ports associated with this Web Service.
   */

  public Port[] getPorts() {
    return ports.toArray(new Port[0]);
  }

  /**
   * Returns the Port associated with this Web Service given the Port name.
   *
   * @param portName The name of the Port to be returned.
   * @return The Port associated with this Web Service given the Port name.
   *
   * @exception RuntimeException if the Port specified by portName
   * cannot be found.
   */

  public Port getPort(String portName) {
    for (Port port : ports) {
      if (port.getName().equals(portName)) {
        return port;
      }
    }
    throw new RuntimeException(getNoSuchPortMessage(portName));
  }

  public javax.xml.ws.Service newJAXWSService() {
    javax.xml.ws.Service ret;
    try {
      // Uses the no-argument constructor. Every failure, whatever its cause, is reported with the
      // same unresponsive-endpoint message.
      ret = (javax.xml.ws.Service) clasz.newInstance();      
    } catch (Exception e) {
      throw new RuntimeException("\nCould not create an instance of " + 
                                 clasz.getName() +
                                 ".  The remote endpoint does not respond.\n");
    }
    return ret;
  }

  private String getNoSuchPortMessage(String portName) {
    String ret;

    ret = "\n\nUnknown Port - " + " " + portName + ".\n";
    ret += (ports.size() == 1) ? "The recognized Port is:\n" : "The recognized Ports are:\n";
    for (Port port : ports) {
      ret += "   " + port.getName() + "\n";
    }
    return ret;
  }
  
}
