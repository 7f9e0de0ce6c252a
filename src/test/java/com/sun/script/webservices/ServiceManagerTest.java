/*
 * Tests ServiceManager's static registry of service clients. It covers adding a client by class
 * name or as a Service object, finding it by its client name, refusing classes that are missing or
 * are not clients, and the message that lists the known services when a lookup fails. The registry
 * is static and shared between tests, so each test starts from an emptied registry.
 */
package com.sun.script.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;

import com.sun.script.webservices.reflect.Service;

import shop.ShopService;

public class ServiceManagerTest {

  @Before
  public void clear() {
    // Relies on getServices handing back the registry itself, since clearing it is what resets the
    // state.
    ServiceManager.getServices().clear();
  }

  @Test
  public void registersAndFindsServicesByTheirClientName() {
    ServiceManager.addService("shop.ShopService");
    Service service = ServiceManager.findService("ShopService");
    assertSame(ShopService.class, service.getServiceClass());
    // Adding the same client class a second time raises the count to 2, so the test expects
    // duplicates to be kept rather than merged.
    ServiceManager.addService(new Service(ShopService.class));
    assertEquals(2, ServiceManager.getServices().size());
  }

  @Test
  public void classesThatAreMissingOrNotClientsAreRefused() {
    try {
      ServiceManager.addService("shop.Missing");
      fail();
    } catch (RuntimeException e) {
      assertEquals("Could not find WebService class shop.Missing", e.getMessage());
    }
    try {
      // ShopImpl is a service implementation, not a @WebServiceClient, and the test expects it to
      // be refused with an IllegalArgumentException.
      ServiceManager.addService("shop.ShopImpl");
      fail();
    } catch (IllegalArgumentException e) {
    }
    assertTrue(ServiceManager.getServices().isEmpty());
  }

  @Test
  public void anUnknownServiceNameListsTheRecognizedServices() {
    // An empty registry gives the "no recognized services" form; once one client is registered,
    // each name is listed indented by three spaces.
    assertFindFails("\n\nUnknown service -  Nope.\nThere are no recognized services");
    ServiceManager.addService("shop.ShopService");
    assertFindFails("\n\nUnknown service -  Nope.\nThe recognized services are:\n   ShopService\n");
  }

  private static void assertFindFails(String message) {
    try {
      ServiceManager.findService("Nope");
      fail();
    } catch (RuntimeException e) {
      assertEquals(message, e.getMessage());
    }
  }
}
