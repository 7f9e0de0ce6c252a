/*
 * Tests the holders that turn script values into typed arguments for ShopPort operations. It
 * covers number conversion, strings, null, booleans, enum constants by name and ready-made beans.
 * It also fills nested beans, lists, dates and ArrayOf wrappers one property at a time through
 * ObjectAdapter, and checks the messages raised for wrong values or wrong paths. No endpoint is
 * published here, because holders are only built and read, never invoked.
 */
package com.sun.script.webservices.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import shop.ArrayOfItem;
import shop.Order;
import shop.ShopService;
import shop.Size;

public class ArgumentHolderTest {
  private static final Port port = new Service(ShopService.class).getPort("ShopPort");

  private static ArgumentHolder argument(String operationName, int index) {
    return (ArgumentHolder) port.getOperation(operationName).getArgumentHolders()[index];
  }

  private static ObjectAdapter adapter(ValueHolder holder) {
    return (ObjectAdapter) holder.getObjectAdapter();
  }

  /**
   * The fail() inside raises an AssertionError, which is not caught here, so a change that is
   * wrongly accepted fails the test.
   */
  private static void assertIncorrect(Runnable change, String message) {
    try {
      change.run();
      fail();
    } catch (IncorrectArgumentException e) {
      assertTrue(e.getMessage(), e.getMessage().contains(message));
    }
  }

  @Test
  public void scriptValuesBecomeTypedArguments() {
    ArgumentHolder count = argument("add", 0);
    // Script numbers arrive as doubles; for the int argument 3.9 is expected to become 3,
    // truncated rather than rounded.
    count.setValue(3.9);
    assertEquals(3, count.getValue());
    ArgumentHolder value = argument("add", 1);
    value.setValue(3.9);
    assertEquals(3.9, value.getValue());
    ArgumentHolder text = argument("label", 0);
    text.setValue("box");
    assertEquals("box", text.getValue());
    text.setNullValue();
    assertNull(text.getValue());
    ArgumentHolder loud = argument("label", 1);
    loud.setValue(true);
    assertEquals(true, loud.getValue());
    ArgumentHolder size = argument("label", 2);
    // The enum argument takes the constant's name, and the same Size.LARGE constant comes back.
    size.setValue("LARGE");
    assertSame(Size.LARGE, size.getValue());
    ArgumentHolder order = argument("describe", 0);
    Order given = new Order();
    // The cast picks the Object overload of setValue, which should pass the bean through
    // unchanged.
    order.setValue((Object) given);
    assertSame(given, order.getValue());
  }

  @Test
  public void aWrongKindOfValueNamesTheArgumentAndTheTypes() {
    // The full message numbers every argument with its script-side type, and the enum is shown as
    // an object with its Java class in parentheses.
    assertIncorrect(() -> argument("label", 2).setValue(1.0),
                    "\n\nArgument #2 to Operation label is incorrect.\nThe types of the arguments are:\n"
                    + "\t#0  string\n\n\t#1  boolean\n\n\t#2  object (shop.Size)\n\n");
    assertIncorrect(() -> argument("label", 2).setValue("HUGE"), "Argument #2 to Operation label");
    assertIncorrect(() -> argument("add", 0).setValue("two"), "Argument #0 to Operation add");
    // A boolean is not converted to text for a string argument.
    assertIncorrect(() -> argument("label", 0).setValue(false), "Argument #0 to Operation label");
    assertIncorrect(() -> argument("total", 0).setValue((Object) new Order()), "Argument #0 to Operation total");
  }

  @Test
  public void fillsNestedBeansListsAndDates() {
    ArgumentHolder holder = argument("describe", 0);
    ObjectAdapter order = adapter(holder);
    // The fresh Order has no customer, yet walking into "customer" lets the name be set without
    // building a Customer by hand.
    adapter(order.getValue("customer")).getValue("name").setValue("Ann");
    ObjectAdapter items = adapter(order.getValue("items"));
    // Setting element 1 of an empty list makes its length 2 and leaves element 0 null, as checked
    // below.
    adapter(items.getValue("1")).getValue("quantity").setValue(2.0);
    assertEquals(2, items.getValue("length").getValue());
    ObjectAdapter date = adapter(order.getValue("date"));
    // Year, month and day are given as script numbers, and the result must be an
    // XMLGregorianCalendar in year-month-day form.
    date.getValue("year").setValue(2026.0);
    date.getValue("month").setValue(12.0);
    date.getValue("day").setValue(16.0);
    Order filled = (Order) holder.getValue();
    assertEquals("Ann", filled.getCustomer().getName());
    assertNull(filled.getItems().get(0));
    assertEquals(2, filled.getItems().get(1).getQuantity());
    assertEquals("2026-12-16", filled.getDate().toXMLFormat());
  }

  @Test
  public void fillsArrayOfWrappersByIndex() {
    ArgumentHolder holder = argument("total", 0);
    // The ArrayOfItem wrapper is indexed directly, as if it were its item list, and index 2 grows
    // the list to three elements.
    adapter(adapter(holder).getValue("2")).getValue("price").setValue(1.5);
    ArrayOfItem filled = (ArrayOfItem) holder.getValue();
    assertEquals(3, filled.getItem().size());
    assertEquals(1.5, filled.getItem().get(2).getPrice(), 0);
  }

  @Test
  public void wrongPathsAreReportedForTheTopArgument() {
    ObjectAdapter order = adapter(argument("describe", 0));
    assertIncorrect(() -> order.getValue("colour"),
                    "Could not access property\n\tcolour.\nThe recognized property names are:\n");
    assertIncorrect(() -> order.getValue("0"), "Attempt to set property 0 in an object that is not an array.");
    assertIncorrect(() -> adapter(order.getValue("items")).getValue("price"),
                    "Attempt to set property price in an array.");
    // A bad value deep inside the bean is reported against the top argument, #0 of describe,
    // rather than its nested path.
    assertIncorrect(() -> adapter(order.getValue("customer")).getValue("name").setValue(1.0),
                    "Argument #0 to Operation describe is incorrect.");
  }
}
