// Stand-in for Minecraft's Identifier: a "namespace:path" id.
package net.minecraft.resources;

import java.util.regex.Pattern;

public final class Identifier {
    private static final Pattern NAMESPACE = Pattern.compile("[a-z0-9_.-]+");
    private static final Pattern PATH = Pattern.compile("[a-z0-9_./-]+");

    private final String namespace;
    private final String path;

    private Identifier(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        Identifier id = tryBuild(namespace, path);
        if (id == null) {
            throw new IllegalArgumentException("Invalid id: " + namespace + ":" + path);
        }
        return id;
    }

    /** Parses "namespace:path", or "path" in the minecraft namespace. */
    public static Identifier parse(String s) {
        Identifier id = tryParse(s);
        if (id == null) {
            throw new IllegalArgumentException("Invalid id: " + s);
        }
        return id;
    }

    /** Like {@link #parse}, but null for a malformed string. */
    public static Identifier tryParse(String s) {
        int colon = s.indexOf(':');
        // A leading colon leaves an empty namespace, which fails the pattern and gives null,
        // whereas Minecraft reads such an id in the minecraft namespace.
        return colon < 0 ? tryBuild("minecraft", s) : tryBuild(s.substring(0, colon), s.substring(colon + 1));
    }

    private static Identifier tryBuild(String namespace, String path) {
        return NAMESPACE.matcher(namespace).matches() && PATH.matcher(path).matches()
                ? new Identifier(namespace, path) : null;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Identifier id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
