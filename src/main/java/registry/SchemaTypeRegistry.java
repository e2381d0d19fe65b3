// Stand-in under a renamed name for the XMLBeans lookup org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(..).resolveHandle(..).
package registry;

import org.apache.xmlbeans.XmlBeans;

public final class SchemaTypeRegistry {
    private SchemaTypeRegistry() {
    }

    public static final class SchemaTypeResolver {
        private SchemaTypeResolver() {
        }

        public static Object machineName(Class<?> owner, String typeSystemName, String handle) {
            return XmlBeans.typeSystemForClassLoader(owner.getClassLoader(), typeSystemName).resolveHandle(handle);
        }
    }
}
