/*
 * Checks end to end that a script engine can call the shop service's operations through
 * callOperation once it has evaluated ServiceManager's init string, and that failures reach the
 * caller as exceptions carrying the library's messages. The setup runs once per class: it
 * publishes the service, points the client at it, registers the client and loads the init script
 * into one shared engine. Both tests then run their calls through that engine.
 */
package com.sun.script.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.junit.BeforeClass;
import org.junit.Test;

import shop.ShopImpl;
import shop.ShopService;

public class ScriptTest {
  private static ScriptEngine engine;

  @BeforeClass
  public static void setUp() throws Exception {
    // The ShopService constructor reads this property, so it must hold the published address
    // before any client instance is made.
    System.setProperty(ShopService.WSDL, ShopImpl.publish() + "?wsdl");
    ServiceManager.addService("shop.ShopService");
    engine = new ScriptEngineManager().getEngineByName("javascript");
    engine.eval(ServiceManager.getInitString());
  }

  /**
   * The arguments are pasted into the expression as they are, so callers must pass valid script
   * source with its own quoting.
   */
  private static Object call(String arguments) throws ScriptException {
    return engine.eval("callOperation(" + arguments + ")");
  }

  @Test
  public void aScriptCallsOperations() throws Exception {
    assertEquals(5.5, call("'ShopService', 'ShopPort', 'add', 2, 3.5"));
    assertEquals("SMALL box", call("'ShopService', 'ShopPort', 'label', 'box', false, 'SMALL'"));
    // Cost is 2 * 1.5 + 3 * 1.5 = 7.5, and with no date set the reply has no " on" suffix.
    assertEquals("Ann ordered 2 items for 7.5", call("'ShopService', 'ShopPort', 'describe', {customer: {name: 'Ann'},"
        + " items: [{quantity: 2, price: 1.5}, {quantity: 3, price: 1.5}]}"));
    // Builds the ArrayOfItem from Java classes in the script, so total receives a real Java
    // object; 4 * 0.5 = 2.0.
    engine.eval("var items = new Packages.shop.ArrayOfItem(); items.item.add(new Packages.shop.Item());"
        + " items.item[0].quantity = 4; items.item[0].price = 0.5");
    assertEquals(2.0, call("'ShopService', 'ShopPort', 'total', items"));
  }

  @Test
  public void errorsReachTheScriptWithTheLibrarysMessages() throws Exception {
    assertError("'ShopService', 'ShopPort', 'add', 'two', 3.5",
                "Argument #0 to Operation add is incorrect.");
    assertError("'Nope', 'ShopPort', 'add'",
                "Unknown service -  Nope.\nThe recognized services are:\n");
  }

  /**
   * The library's exceptions reach the embedding program as they are thrown.
   */
  private static void assertError(String arguments, String message) {
    // fail() throws an AssertionError, which is not an Exception, so a call that wrongly succeeds
    // is not swallowed by the catch.
    try {
      call(arguments);
      fail();
    } catch (Exception e) {
      assertTrue(e.getMessage(), e.getMessage().contains(message));
    }
  }
}
