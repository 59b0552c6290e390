// Stand-in for Minecraft 1.20.1 (runtime names): Identifier.
package net.minecraft;

/**
 * Checks no characters in the namespace or path, unlike Minecraft's Identifier, which throws on
 * invalid ones.
 */
public final class class_2960 implements Comparable<class_2960> {
	private final String namespace;
	private final String path;

	public class_2960(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	/** "namespace:path", or a bare path in the minecraft namespace. */
	public class_2960(String id) {
		this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
	}

	public String method_12836() { return namespace; }
	public String method_12832() { return path; }
	@Override public String toString() { return namespace + ":" + path; }
	@Override public boolean equals(Object other) { return other instanceof class_2960 id && id.toString().equals(toString()); }
	@Override public int hashCode() { return toString().hashCode(); }
	@Override public int compareTo(class_2960 other) { return toString().compareTo(other.toString()); }
}
