// Stand-in for Minecraft 1.20.1 (runtime names): CommandRegistryAccess.
package net.minecraft;

public class class_7157 {
}
