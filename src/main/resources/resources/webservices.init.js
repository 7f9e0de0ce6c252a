/*
 * Lets a script call the operations of the web services registered with ServiceManager:
 *
 *   callOperation("ShopService", "ShopPort", "add", 2, 3.5)
 *
 * Strings, numbers, booleans, null and undefined, Java objects, and script arrays and objects
 * (filled element by element and property by property) become the operation's typed arguments.
 */

function callOperation(serviceName, portName, operationName) {
  var service = Packages.com.sun.script.webservices.ServiceManager.findService(serviceName);
  var port = service.getPort(portName);
  var operation = port.getOperation(operationName);
  var holders = operation.getArgumentHolders();
  for (var i = 0; i < holders.length; i++) {
    setArgumentValue(holders[i], arguments[i + 3]);
  }
  return operation.invoke(port.getJAXWSPort(service.newJAXWSService()), holders);
}

function setArgumentValue(holder, value) {
  if (value === null || value === undefined) {
    holder.setNullValue();
  } else if (typeof value == "string") {
    holder["setValue(String)"](value);
  } else if (typeof value == "number") {
    holder["setValue(Double)"](value);
  } else if (typeof value == "boolean") {
    holder["setValue(Boolean)"](value);
  } else if (Array.isArray(value)) {
    var adapter = holder.getObjectAdapter();
    for (var i = 0; i < value.length; i++) {
      setArgumentValue(adapter.getValue(String(i)), value[i]);
    }
  } else if (value instanceof Object) {
    var adapter = holder.getObjectAdapter();
    for (var name in value) {
      setArgumentValue(adapter.getValue(name), value[name]);
    }
  } else {
    holder["setValue(Object)"](value);
  }
}
