// Stand-in for Minecraft 1.20.1 (runtime names): the client's Main: starts the single-player game, then runs the class named in the
// arguments, or prints the enchantments and commands the mods registered.
package net.minecraft.client.main;

import java.util.Arrays;

import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Main {
	private Main() {}

	/** A fresh integrated server with one player, whom the client plays. */
	public static class_3222 startGame() {
		class_3222 player = new MinecraftServer().method_3760().join("Player");
		class_310.method_1551().connect(player);
		return player;
	}

	public static void main(String[] args) throws Exception {
		class_3222 player = startGame();
		if (args.length > 0) {
			Class.forName(args[0], true, Thread.currentThread().getContextClassLoader()).getMethod("main", String[].class)
				.invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
			return;
		}
		class_7923.field_41176.method_10235().forEach(id -> System.out.println("enchantment " + id));
		player.method_5682().method_3734().method_9235().getRoot().children.keySet().forEach(name -> System.out.println("command /" + name));
	}
}
