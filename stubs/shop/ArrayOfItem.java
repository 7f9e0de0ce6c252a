// Stand-in for a remote web service: an ArrayOf-style wrapper of its schema.
package shop;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ArrayOfItem {
  @XmlElement
  protected List<Item> item;

  public List<Item> getItem() {
    if (item == null) {
      item = new ArrayList<Item>();
    }
    return item;
  }
}
