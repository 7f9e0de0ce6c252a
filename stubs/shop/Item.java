// Stand-in for a remote web service: a bean of its schema.
package shop;

public class Item {
  protected int quantity;
  protected double price;

  public int getQuantity() {
    return quantity;
  }

  public void setQuantity(int value) {
    this.quantity = value;
  }

  public double getPrice() {
    return price;
  }

  public void setPrice(double value) {
    this.price = value;
  }
}
