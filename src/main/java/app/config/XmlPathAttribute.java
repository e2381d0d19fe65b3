/*
 * XmlAttribute that also exposes a path and a namespace, and redeclares the value and options
 * getters.
 */
package app.config;

import direction.AttributeOptions;

public interface XmlPathAttribute extends XmlAttribute {
    String getPath();
    String getNamespace();
    @Override
    String getValue();
    @Override
    AttributeOptions getOptions();
}
