package core;

/**
 * A single text value, as held in a MapElem or ListElem.
 */
public class StringElem {

    private String value;

    public StringElem(String value) {
        // A null value is kept as given, and stringValue then returns null.
        this.value = value;
    }

    public String stringValue() {
        return value;
    }
}
