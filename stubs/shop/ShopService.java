// Stand-in for a remote web service: its client, written the way wsimport writes one. The WSDL
// address comes from the system property shop.wsdl, which points it at this machine.
package shop;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "ShopService", targetNamespace = Shop.NS)
public class ShopService extends Service {
  public static final String WSDL = "shop.wsdl";

  public ShopService() throws MalformedURLException {
    super(new URL(System.getProperty(WSDL)), new QName(Shop.NS, "ShopService"));
  }

  @WebEndpoint(name = "ShopPort")
  public Shop getShopPort() {
    return super.getPort(new QName(Shop.NS, "ShopPort"), Shop.class);
  }
}
