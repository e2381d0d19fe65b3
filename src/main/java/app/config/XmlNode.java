/*
 * Read-only view of an XML node: its prefix, namespace and name, plus its attributes as
 * NodeOptions.
 */
package app.config;

import direction.NodeOptions;

public interface XmlNode {
    String getPrefix();
    String getNamespace();
    String getName();
    NodeOptions getAttributes();
}
