/*
 * Global mutable list of Hashtables shared through a static field; setRegistry replaces the whole
 * list for every caller.
 */
package app.util2;

import java.util.ArrayList;
import java.util.Hashtable;

public class Registry {


    public static ArrayList<Hashtable> registry = new ArrayList<Hashtable>();

    public static ArrayList<Hashtable> getRegistry() {
        return registry;
    }

    public static void setRegistry(ArrayList<Hashtable> registry) {
        Registry.registry = registry;
    }

}
