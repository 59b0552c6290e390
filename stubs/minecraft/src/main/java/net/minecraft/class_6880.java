// Stand-in for Minecraft 1.20.1 (runtime names): RegistryEntry.
package net.minecraft;

public record class_6880<T>(T comp_349) {
}
