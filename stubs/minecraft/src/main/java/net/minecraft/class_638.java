// Stand-in for Minecraft 1.20.1 (runtime names): ClientWorld: in single player it shows the server world's entities and time.
package net.minecraft;

import java.util.List;

public class class_638 extends class_1937 {
	private final class_1937 shown;

	public class_638(class_1937 shown) {
		super(true);
		this.shown = shown;
	}

	@Override public long method_8510() { return shown.method_8510(); }
	@Override public List<class_1297> entities() { return shown.entities(); }
}
