// Stand-in for Minecraft 1.20.1 (runtime names): MinecraftClient: one client, playing as a server player of the integrated server.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

/**
 * execute always runs the task at once on the caller's thread, where Minecraft's client queues
 * tasks that come from other threads for its own thread.
 */
public class class_310 {
	private static class_310 instance;
	public class_1657 field_1724;
	public class_638 field_1687;
	public final class_315 field_1690 = new class_315();
	public final class_327 field_1772 = new class_327();
	public final class_329 field_1705 = new class_329(this);
	public final class_761 field_1769 = new class_761(this);
	public class_437 field_1755;
	private class_634 networkHandler;

	public static synchronized class_310 method_1551() {
		if (instance == null) instance = new class_310();
		return instance;
	}

	public class_634 method_1562() { return networkHandler; }

	/** Runs the task on the client thread, which in the stand-in is the caller's. */
	public void execute(Runnable task) { task.run(); }

	/** Takes over the player's connection and shows its world. */
	public void connect(class_3222 player) {
		method_18099();
		networkHandler = new class_634(this);
		player.field_13987.client = networkHandler;
		field_1724 = player;
		field_1687 = new class_638(player.method_37908());
	}

	public void method_18099() {
		if (networkHandler == null) return;
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
		networkHandler = null;
		field_1724 = null;
		field_1687 = null;
		field_1705.method_1747();
	}

	public void method_1574() { field_1705.method_1742(false); }
}
