/*
 * Invokes add on the locally published endpoint through Service, Port and Operation. It also
 * checks that creating a client whose WSDL address has nothing listening is reported as an
 * endpoint that does not respond.
 */
package com.sun.script.webservices.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;

import shop.ShopImpl;
import shop.ShopService;

public class OperationTest {
  private static final Service service = new Service(ShopService.class);

  @BeforeClass
  public static void publish() throws Exception {
    System.setProperty(ShopService.WSDL, ShopImpl.publish() + "?wsdl");
  }

  @Test
  public void invokesAnOperationOnThePublishedService() throws Exception {
    Port port = service.getPort("ShopPort");
    Operation add = port.getOperation("add");
    ArgumentHolder[] holders = (ArgumentHolder[]) add.getArgumentHolders();
    // The int argument truncates 2.9 to 2, so the call returns 2 + 3.5 = 5.5.
    holders[0].setValue(2.9);
    holders[1].setValue(3.5);
    assertEquals(5.5, add.invoke(port.getJAXWSPort(service.newJAXWSService()), holders));
  }

  @Test
  public void anEndpointThatDoesNotAnswerIsReported() throws Exception {
    // The working address is saved and restored in finally, so tests that run later in the same
    // JVM still reach the endpoint.
    String wsdl = System.getProperty(ShopService.WSDL);
    // Binding port 0 yields a free port number, and the socket is closed at the end of the block,
    // so nothing listens at the address built from it.
    try (ServerSocket socket = new ServerSocket(0)) {
      System.setProperty(ShopService.WSDL, "http://localhost:" + socket.getLocalPort() + "/shop?wsdl");
    }
    try {
      service.newJAXWSService();
      fail();
    } catch (RuntimeException e) {
      assertTrue(e.getMessage().contains("Could not create an instance of shop.ShopService.  The remote endpoint does not respond."));
    } finally {
      System.setProperty(ShopService.WSDL, wsdl);
    }
  }
}
