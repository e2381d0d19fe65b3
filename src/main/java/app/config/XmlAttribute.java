/*
 * Read-only view of an XML attribute: its key, its value and its attached AttributeOptions.
 */
package app.config;

import direction.AttributeOptions;

public interface XmlAttribute {
    String getKey();
    String getValue();
    AttributeOptions getOptions();
}
