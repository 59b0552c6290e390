// Stand-in for Minecraft 1.20.1 (runtime names): ServerCommandSource.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

public class class_2168 {
	private final class_1297 entity;

	public class_2168(class_1297 entity) {
		this.entity = entity;
	}

	public class_1297 method_9228() { return entity; }

	public class_3222 method_9207() throws CommandSyntaxException {
		if (entity instanceof class_3222 player) return player;
		throw new CommandSyntaxException("A player is required to run this command here");
	}

	public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
		// broadcastToOps is ignored; Minecraft would also tell operators.
		if (entity instanceof class_1657 player) player.method_43496(feedback.get());
	}
}
