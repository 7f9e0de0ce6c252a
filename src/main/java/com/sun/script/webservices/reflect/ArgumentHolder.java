/*
 * Holds one argument of an operation call, remembering its zero-based position and operation so
 * that type errors anywhere inside the argument are reported against it.
 */
package com.sun.script.webservices.reflect;

public class ArgumentHolder extends ValueHolder {
  protected Operation      operation;
  protected int  index;

  public ArgumentHolder(int index, Operation operation, Class argType) {
    super(argType);
    this.index=index;
    this.operation = operation;
  }

  protected ArgumentHolder() {
    super();
  }

  public ArgumentHolder(int index, Operation operation, Object obj) {
    super(obj);
    this.index=index;
    this.operation = operation;
  }

  public void onValueChanged(Object newObj) {
    this.obj = newObj;
  }

  /**
   * End of the error chain: nested holders delegate up to here, and it throws with the position
   * and operation.
   */
  public void throwIncorrectArgumentException() {
    throw new IncorrectArgumentException(index, operation);
  }

  public void throwIncorrectArgumentException(String message) {
    throw new IncorrectArgumentException(index, operation, message);
  }
}
