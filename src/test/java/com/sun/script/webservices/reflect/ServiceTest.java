/*
 * Checks what Service reads from the ShopService client class: its name and package, its single
 * port, the port's operations and their argument types, and the messages that list the recognized
 * names when a port or operation is unknown.
 */
package com.sun.script.webservices.reflect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import shop.Order;
import shop.ShopService;

public class ServiceTest {
  private final Service service = new Service(ShopService.class);

  @Test
  public void browsesPortsAndOperations() {
    assertEquals("ShopService", service.getServiceName());
    assertEquals("shop", service.getPackageName());
    Port[] ports = service.getPorts();
    assertEquals(1, ports.length);
    assertEquals("ShopPort", ports[0].getName());
    Set<String> names = new TreeSet<String>();
    // The names go into a TreeSet so the check does not depend on the order in which operations
    // are returned.
    for (Operation operation : ports[0].getOperations()) {
      names.add(operation.getName());
    }
    // The operation appears as "add", the name given in @WebMethod, not the Java method name sum.
    assertEquals("[add, describe, label, total]", names.toString());
    // Argument types are the Java parameter classes, primitives included.
    assertArrayEquals(new Class[] {int.class, double.class}, ports[0].getOperation("add").getArgTypes());
    assertArrayEquals(new Class[] {Order.class}, ports[0].getOperation("describe").getArgTypes());
  }

  @Test
  public void unknownNamesListTheRecognizedOnes() {
    try {
      service.getPort("Nope");
      fail();
    } catch (RuntimeException e) {
      // With a single port the message uses the singular "Port is".
      assertEquals("\n\nUnknown Port -  Nope.\nThe recognized Port is:\n   ShopPort\n", e.getMessage());
    }
    try {
      // "sum" is the Java method name, so it is not a recognized operation name.
      service.getPort("ShopPort").getOperation("sum");
      fail();
    } catch (RuntimeException e) {
      // Only the start and one entry are checked, since the order in which operations are listed
      // is not fixed.
      assertTrue(e.getMessage().startsWith("\n\nUnknown Operation -  sum.\nThe recognized Operations are:\n"));
      assertTrue(e.getMessage().contains("   add\n"));
    }
  }
}
