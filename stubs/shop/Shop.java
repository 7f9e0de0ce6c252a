// Stand-in for a remote web service: the port interface of a small JAX-WS shop service.
package shop;

import javax.jws.WebMethod;
import javax.jws.WebService;

@WebService(name = "Shop", targetNamespace = Shop.NS)
public interface Shop {
  String NS = "http://shop/";

  @WebMethod(operationName = "add")
  double sum(int count, double value);

  @WebMethod
  String label(String text, boolean loud, Size size);

  @WebMethod
  String describe(Order order);

  @WebMethod
  double total(ArrayOfItem items);
}
