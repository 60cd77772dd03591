package core;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Children kept in the order they were added.
 */
public class ListElem {

    /**
     * The Vector keeps insertion order, so getChildren enumerates the first added first.
     */
    private Vector children = new Vector();

    public void addChild(Object child) {
        children.addElement(child);
    }

    public int getNumChildren() {
        return children.size();
    }

    public Enumeration getChildren() {
        return children.elements();
    }
}
