// Stand-in under a renamed name for the XMLBeans lookup org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(..).resolveHandle(..).
package types;

import org.apache.xmlbeans.XmlBeans;

public final class SchemaTypeResolver {
    private SchemaTypeResolver() {
    }

    public static Object resolve(Class<?> owner, String typeSystemName, String handle) {
        return XmlBeans.typeSystemForClassLoader(owner.getClassLoader(), typeSystemName).resolveHandle(handle);
    }
}
