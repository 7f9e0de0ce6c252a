// Stand-in for a remote web service: the implementation, published on localhost by the example and
// the tests. Each answer is computed from its input.
package shop;

import java.net.ServerSocket;
import java.util.List;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

@WebService(serviceName = "ShopService", portName = "ShopPort", targetNamespace = Shop.NS,
            endpointInterface = "shop.Shop")
public class ShopImpl implements Shop {

  /**
   * Publishes the service on a free localhost port and returns its address.
   */
  public static String publish() throws Exception {
    int port;
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    String address = "http://localhost:" + port + "/shop";
    Endpoint.publish(address, new ShopImpl());
    return address;
  }

  public double sum(int count, double value) {
    return count + value;
  }

  public String label(String text, boolean loud, Size size) {
    String ret = size.value() + " " + text;
    return loud ? ret.toUpperCase() : ret;
  }

  public String describe(Order order) {
    String ret = order.getCustomer().getName() + " ordered " + order.getItems().size()
        + " items for " + cost(order.getItems());
    return order.getDate() == null ? ret : ret + " on " + order.getDate().toXMLFormat();
  }

  public double total(ArrayOfItem items) {
    return cost(items.getItem());
  }

  private static double cost(List<Item> items) {
    double ret = 0;
    for (Item item : items) {
      ret += item.getQuantity() * item.getPrice();
    }
    return ret;
  }
}
