// Stand-in for a remote web service: an enum of its schema.
package shop;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum Size {
  SMALL, LARGE;

  public String value() {
    return name();
  }

  public static Size fromValue(String v) {
    return valueOf(v);
  }
}
