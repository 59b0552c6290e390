// Stand-in for Minecraft 1.20.1 (runtime names): MinecraftServer, integrated: one world, its players and its commands.
package net.minecraft.server;

import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_7157;

public class MinecraftServer {
	private final class_3218 world = new class_3218(this);
	private final class_3324 playerManager = new class_3324(this);
	private final class_2170 commandManager = new class_2170(class_2170.class_5364.field_25421, new class_7157());

	public class_3218 method_30002() { return world; }
	public class_3324 method_3760() { return playerManager; }
	public class_2170 method_3734() { return commandManager; }
}
