/*
 * Reports a bad argument to a web service operation, with a message listing every parameter of the
 * operation in script terms, followed by any extra text.
 */
package com.sun.script.webservices.reflect;

public class IncorrectArgumentException extends RuntimeException {
  private final Operation      operation;
  private final int     index;
  private final String  additionalMessage;

  public IncorrectArgumentException(int index, Operation operation) {
    super();
    this.index=index;
    this.operation = operation;
    this.additionalMessage = null;
  }

  public IncorrectArgumentException(int index, Operation operation, String additionalMessage) {
    super();
    this.index=index;
    this.operation = operation;
    this.additionalMessage = additionalMessage;
  }


  /**
   * Built on each call from the operation rather than passed to the superclass; positions print
   * zero-based, as the holders number them.
   */
  public String getMessage() {
    String ret;

    ret = "\n\nArgument #" + index + " to Operation " + operation.getName() + " is incorrect.\n";
    ret += "The types of the arguments are:\n";

    for (int i=0; i<operation.getArgTypes().length; i++) {
      ret += "\t#" + i + "  " + getTypeName(operation.getArgTypes()[i]) + "\n\n";
    }

    if (additionalMessage != null) {
      ret += additionalMessage + "\n";
    }
    return ret;
  }

  /**
   * Maps Java types to the names a script writer sees: an operation taking int and String lists
   * them as number and string, and any other class shows as object with its full name.
   */
  private String getTypeName(Class argType) {
    if (argType == Byte.class || argType == byte.class ||
        argType == Short.class || argType == short.class ||
        argType == Integer.class || argType == int.class ||
        argType == Long.class || argType == long.class ||
        argType == Float.class || argType == float.class ||
        argType == Double.class || argType == double.class) {
      return "number";
    } else if (argType == Boolean.class || argType == boolean.class) {
      return "boolean";
    } else if (argType == String.class) {
      return "string";
    } else {
      return "object (" + argType.getName() + ")";
    }
  }
}
