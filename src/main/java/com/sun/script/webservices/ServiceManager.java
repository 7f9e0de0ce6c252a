/*
 * Keeps a process-wide registry of web service descriptions and a script text that is read once
 * from the classpath. Services are registered either as ready objects or by class name, which is
 * loaded through the calling thread's context class loader and wrapped in a Service. Lookups scan
 * the shared set by service name, and a miss throws with every registered name listed.
 */
package com.sun.script.webservices;

import com.sun.script.webservices.reflect.Service;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.HashSet;

public class ServiceManager {

  /**
   * Shared by all callers; Service defines no equals, so registering the same class twice gives
   * two entries.
   */
  private static HashSet<Service> services = new HashSet<Service>();
  private static String initString=null;

  static {
    // Any failure while reading, including an absent resource, is swallowed, leaving whatever was
    // read before it, an empty string if nothing was.
    StringBuffer sb = new StringBuffer();
    try {
      InputStream is = ServiceManager.class.getResourceAsStream("/resources/webservices.init.js");
      InputStreamReader isr = new InputStreamReader(is);
      int ci;
      while(-1 != (ci = isr.read())) {
        sb.append((char)ci);
      }
      isr.close();
    }
    catch (Exception e) {}
    initString = sb.toString();
  }

  public static String getInitString() {
    return initString;
  }

  public static Service findService(String serviceName) {
    for (Service service : services) {
      if (service.getServiceName().equals(serviceName)) {
        return service;
      }
    }
    throw new RuntimeException(getNoSuchServiceMessage(serviceName));
  }

  public static void addService(Service service) {
    services.add(service);
  }

  public static void addService(String serviceClassName) {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    Class clasz = null;
    try {
      clasz = loader.loadClass(serviceClassName);
    } catch (Exception e) {
      throw new RuntimeException("Could not find WebService class "
                                 + serviceClassName);
    }
    addService(new Service(clasz));
  }

  public static Collection getServices() {
    return services;
  }

  static String getNoSuchServiceMessage(String serviceName) {
    String ret = "\n\nUnknown service - " + " " + serviceName + ".\n";
    if (services.isEmpty()) {
      ret += "There are no recognized services";
    } else {
      ret += "The recognized services are:\n";
      for (Service service : services) {
        ret += "   " + service.getServiceName() + "\n";
      }
    }
    return ret;
  }

}
