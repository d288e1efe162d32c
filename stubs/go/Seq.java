package go;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for gomobile's Java runtime (go.Seq), with the members the bound package ivan calls.
 * No Go library is loaded: under Robolectric the natives of ivan are answered by the shadows in
 * go.ivan. It counts the references Java holds on Go objects, by refnum.
 */
public class Seq {
    private static final Map<Integer, Integer> goRefs = new HashMap<>();

    /** A Java proxy handed back to Go: the Go object gets one more reference. */
    public interface Proxy {
        int incRefnum();
    }

    public static void touch() {
    }

    public static synchronized void incGoRef(int refnum, Proxy proxy) {
        goRefs.merge(refnum, 1, Integer::sum);
    }

    public static synchronized void trackGoRef(int refnum, Proxy proxy) {
        goRefs.merge(refnum, 1, Integer::sum);
    }
}
