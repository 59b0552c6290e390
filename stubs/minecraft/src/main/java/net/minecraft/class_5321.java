// Stand-in for Minecraft 1.20.1 (runtime names): RegistryKey.
package net.minecraft;

/**
 * Holds one id, where Minecraft's key also names its registry.
 */
public record class_5321<T>(class_2960 method_29177) {
}
