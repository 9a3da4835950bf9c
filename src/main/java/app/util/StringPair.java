/*
 * Holds two public strings with getters; only the first has a setter, and the second is set
 * directly.
 */
package app.util;

public class StringPair {
    public String first;
    public String second;

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
