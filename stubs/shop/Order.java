// Stand-in for a remote web service: a bean of its schema with a nested bean, a List property and
// a date.
package shop;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
public class Order {
  protected Customer customer;
  protected List<Item> items;
  protected XMLGregorianCalendar date;

  public Customer getCustomer() {
    return customer;
  }

  public void setCustomer(Customer value) {
    this.customer = value;
  }

  public List<Item> getItems() {
    if (items == null) {
      items = new ArrayList<Item>();
    }
    return items;
  }

  public XMLGregorianCalendar getDate() {
    return date;
  }

  public void setDate(XMLGregorianCalendar value) {
    this.date = value;
  }
}
