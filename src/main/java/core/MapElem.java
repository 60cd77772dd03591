package core;

import java.util.Hashtable;

/**
 * Named children, such as a device's "value", "name" and "userData".
 */
public class MapElem {

    private Hashtable children = new Hashtable();

    public void addChild(String name, Object child) {
        // Hashtable.put throws NullPointerException on a null name or child.
        children.put(name, child);
    }

    public Object getChild(String name) {
        return children.get(name);
    }
}
