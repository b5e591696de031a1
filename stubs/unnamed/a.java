package unnamed;

/** Stand-in for the app's hidden-string lookup: hands its argument back unchanged and decodes nothing. */
public final class a {
    public static String a(String value) {
        return value;
    }
}
