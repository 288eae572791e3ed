package com.fendenor.soa.services;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * This class is used to define various properties which decide the runtime environment for Java API request(s).
 * 
 */
public class RuntimeProperties {

  /**
   * The HashMap constructor and setter store the caller's map itself, so later changes show on
   * both sides. A null map makes every later call throw NullPointerException.
   */
  private Map<String, String> runtimeProperties;
  
  /**
   * Defaults apply to every constructor. None of them read these values from the properties map.
   */
  private boolean appServerMode = true;
  private String transactionMode = "BEAN";
  private boolean superTransaction = false;
  
  private boolean healthCheckMode = false;

  /**
   * Initialise a runtime properties container. Use {@link #addRuntimeProperty(String, String)} to populate it.
   */
  public RuntimeProperties() {
    runtimeProperties = new HashMap<String, String>();
  }

  /**
   * Instantiate the runtime properties object containing a single property. The property name and its value are the input parameters.
   * 
   * @param key
   *          the runtime property, cannot be null
   * @param value
   *          its defined value
   */
  public RuntimeProperties(String key, String value) {
    runtimeProperties = new HashMap<String, String>();
    addRuntimeProperty(key, value);
  }

  /**
   * Instantiate the runtime properties object populating it from a passed in string. This string contains name=value pairs
   * delimited by commas.
   * 
   * @param propertiesString
   *          the properties string; null or empty sets the default OFS source
   */
  public RuntimeProperties(String propertiesString) {
    // A null or empty string adds OFS_SOURCE=GCS. A non-empty string with no usable pairs leaves
    // the map empty.
    runtimeProperties = new HashMap<String, String>();
    setRuntimeProperties(propertiesString);
  }

  /**
   * Instantiate the runtime properties object directly and initialising with the passed in collection.
   * 
   * @param runtimeProperties
   *          a collection of runtime properties where each element contains the property name as a key, along with its definition as that
   *          key's value, cannot be null
   */
  public RuntimeProperties(HashMap<String, String> runtimeProperties) {
    this.runtimeProperties = runtimeProperties;
  }

  /**
   * (Re)populate the runtime properties unique to this request.
   * 
   * @param runtimeProperties
   *          the runtime properties collection used with the service's request message, cannot be null
   */
  public void setRuntimeProperties(HashMap<String, String> runtimeProperties) {
    this.runtimeProperties = runtimeProperties;
  }

  /**
   * Get the runtime properties unique to this request.
   * 
   * @return the runtime properties unique to this request.
   */
  public Map<String, String> getRuntimeProperties() {
    return runtimeProperties;
  }

  /**
   * Allows a runtime property to be added to the 'collection'. This function effectively calls the HashMap.put(key, value) API function so
   * beware of overwriting any existing runtime properties if it is called more than once with the same key.
   * 
   * @param propertyName
   *          the runtime property name
   * @param propertyDefinition
   *          the matching definition of the name
   */
  public void addRuntimeProperty(String propertyName, String propertyDefinition) {
    runtimeProperties.put(propertyName, propertyDefinition);
  }

  /**
   * Allows a property to be removed from the runtimeProperties 'collection'.
   * 
   * @param key
   *          the property name
   */
  public void removeRuntimeProperty(String key) {
    runtimeProperties.remove(key);
  }

  /**
   * Returns the size of the runtimeProperties container.
   * 
   * @return the size of the runtimeProperties container.
   */
  public int size() {
    return runtimeProperties.size();
  }

  /**
   * Responsible for populating the runtimeProperties parameter from a collection of properties in the form of name=value pairs delimited by
   * commas.
   * 
   * @param propertiesString
   *          holding the name/value pairs
   */
  private void setRuntimeProperties(String propertiesString) {
    // Only non-null, non-empty strings are parsed.
    if (propertiesString != null && !propertiesString.equals("")) {
      // Values cannot contain commas. Trailing empty pieces are dropped by split.
      String[] propertyStrings = propertiesString.split(",");

      // Extract the key and value from each property string and add it to the runtimeProperties collection.
      for (String propertyString : propertyStrings) {
        // Only the first "=" splits, so "A=b=c" gives key "A" and value "b=c". "A=" gives an empty
        // value. Pieces with no "=" or a leading "=" are skipped. Keys and values are not trimmed,
        // so "A=1, B=2" yields the key " B". On a repeated key the last value wins.
        int indexOfDelimiter = propertyString.indexOf("=");
        int propertyStringLength = propertyString.length();

        // Only add entries with a non-empty key to the map.
        if (indexOfDelimiter > 0 && indexOfDelimiter < propertyStringLength) {
          addRuntimeProperty(propertyString.substring(0, indexOfDelimiter), propertyString
              .substring(indexOfDelimiter + 1, propertyStringLength));
        }
      }
    } else {
      // Fall back to the default OFS source.
      addRuntimeProperty("OFS_SOURCE", "GCS");
    }
  }

  /**
   * Return a string representation of the values of the properties in this object.
   * 
   * @return a string containing the values of the fields in this same object.
   */
  @Override
  public String toString() {
    // Entry order follows the HashMap and is not fixed. Each entry, the last included, is followed
    // by ", ". healthCheckMode is not printed.
    StringBuilder strBld = new StringBuilder();

    // Navigate through all the entries in the map.
    Iterator<Entry<String, String>> iterator = runtimeProperties.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry<String, String> entry = iterator.next();
      strBld.append(entry.getKey()).append("=").append(entry.getValue()).append(", ");
    }
    strBld.append("\nApp Server Mode = ").append(isAppServerMode()).append(", Transaction Mode = ").append(getTransactionMode());
    strBld.append(", Super Transaction = ").append(isSuperTransaction());
    return strBld.toString();
  }
  
  public boolean isAppServerMode() {
    return this.appServerMode;
  }
  
  public void setAppServerMode(boolean appServerMode) {
    this.appServerMode = appServerMode;
  }
  
  public String getTransactionMode() {
    return this.transactionMode;
  }
  
  public void setTransactionMode(String transactionMode) {
    this.transactionMode = transactionMode;
  }
  
  public boolean isSuperTransaction() {
    return this.superTransaction;
  }
  
  public void setSuperTransaction(boolean superTransaction) {
    this.superTransaction = superTransaction;
  }
  
  public boolean isHealthCheckMode() {
    return healthCheckMode;
  }

  /**
   * Returns the value just passed in, not the previous one.
   */
  public boolean setHealthCheckMode(boolean healthCheckMode) {
    this.healthCheckMode = healthCheckMode;
    return healthCheckMode;
  }
  
  /**
   * Same value as isHealthCheckMode.
   */
  public boolean getHealthCheckMode() {
    return this.healthCheckMode;
  }

}
