// The embedding program's part: publishes the stand-in shop service from stubs/ on localhost,
// registers its client, and runs a script that calls its operations through the init script.
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import com.sun.script.webservices.ServiceManager;

import shop.ShopImpl;
import shop.ShopService;

public class Example {
  private static final String SCRIPT = """
      print("add(2, 3.5) = " + callOperation("ShopService", "ShopPort", "add", 2, 3.5));
      print(callOperation("ShopService", "ShopPort", "label", "box", true, "LARGE"));
      print(callOperation("ShopService", "ShopPort", "describe",
                          {customer: {name: "Ann"}, items: [{quantity: 2, price: 1.5}, {quantity: 1, price: 4}]}));
      try {
        callOperation("ShopService", "ShopPort", "add", "two", 3.5);
      } catch (e) {
        print(e.message);
      }
      """;

  public static void main(String[] args) {
    // The published endpoint's server thread would keep the JVM running, so main exits it.
    try {
      System.setProperty(ShopService.WSDL, ShopImpl.publish() + "?wsdl");
      ServiceManager.addService("shop.ShopService");
      ScriptEngine engine = new ScriptEngineManager().getEngineByName("javascript");
      engine.eval(ServiceManager.getInitString());
      engine.eval(SCRIPT);
    } catch (Exception e) {
      e.printStackTrace();
      System.exit(1);
    }
    System.exit(0);
  }
}
