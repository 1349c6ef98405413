/*
 * Holds one immutable name and value string pair, fixed once by the constructor.
 */
package app.model;

public class NameValue {
    public final String name;
    public final String value;

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
