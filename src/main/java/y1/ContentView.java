package y1;

/**
 * Content a BrowserController is told about: the web view whose page started or finished.
 */
public interface ContentView {
}
