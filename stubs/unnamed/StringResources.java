package unnamed;

/** Stand-in for the app's hidden-string lookup: hands its argument back unchanged and decodes nothing. */
public final class StringResources {
    public static String get(String value) {
        return value;
    }
    public static String decode(String value) {
        return value;
    }
}
