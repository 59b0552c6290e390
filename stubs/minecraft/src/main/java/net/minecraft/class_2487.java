// Stand-in for Minecraft 1.20.1 (runtime names): NbtCompound, holding plain Java values (Byte, Integer, Long, Double, String) and compounds.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class class_2487 {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public Object method_10566(String key, Object value) { return values.put(key, value); }
	public void method_10556(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
	public void method_10569(String key, int value) { values.put(key, value); }
	public void method_10582(String key, String value) { values.put(key, value); }
	public Object method_10580(String key) { return values.get(key); }
	public boolean method_10545(String key) { return values.containsKey(key); }
	public Object method_10551(String key) { return values.remove(key); }
	public Set<String> method_10541() { return values.keySet(); }

	/** Type ids: 1 byte, 3 int, 4 long, 6 double, 8 string, 10 compound, 99 any number. */
	public boolean method_10573(String key, int type) {
		Object value = values.get(key);
		// A Short or Float gives 0 here, while Minecraft's compound reports short as 2 and float
		// as 5.
		int actual = value instanceof Byte ? 1 : value instanceof Integer ? 3 : value instanceof Long ? 4 : value instanceof Double ? 6
			: value instanceof String ? 8 : value instanceof class_2487 ? 10 : 0;
		return actual == type || type == 99 && value instanceof Number;
	}

	public class_2487 method_10562(String key) { return values.get(key) instanceof class_2487 nbt ? nbt : new class_2487(); }
	public boolean method_10577(String key) { return values.get(key) instanceof Number n && n.byteValue() != 0; }
	public int method_10550(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
	public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }

	public class_2487 method_10553() {
		class_2487 copy = new class_2487();
		values.forEach((key, value) -> copy.values.put(key, value instanceof class_2487 nbt ? nbt.method_10553() : value));
		return copy;
	}

	@Override public boolean equals(Object other) { return other instanceof class_2487 nbt && nbt.values.equals(values); }
	@Override public int hashCode() { return values.hashCode(); }
	/**
	 * Prints Java map notation, not Minecraft's SNBT.
	 */
	@Override public String toString() { return values.toString(); }
}
