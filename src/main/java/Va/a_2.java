// Stand-in under a renamed name for the XMLBeans lookup org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(..).resolveHandle(..).
package Va;

import org.apache.xmlbeans.XmlBeans;

public final class a_2 {
    private a_2() {
    }

    public static Object a(Class<?> owner, String typeSystemName, String handle) {
        return XmlBeans.typeSystemForClassLoader(owner.getClassLoader(), typeSystemName).resolveHandle(handle);
    }
}
