// Stand-in for a remote web service: a bean of its schema, nested in Order.
package shop;

public class Customer {
  protected String name;

  public String getName() {
    return name;
  }

  public void setName(String value) {
    this.name = value;
  }
}
