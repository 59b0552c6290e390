// Stand-in for Minecraft 1.20.1 (runtime names): AbstractTeam.
package net.minecraft;

/**
 * Empty and concrete here, where Minecraft's team class is abstract.
 */
public class class_270 {
}
