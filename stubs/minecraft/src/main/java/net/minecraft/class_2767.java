// Stand-in for Minecraft 1.20.1 (runtime names): PlaySoundS2CPacket.
package net.minecraft;

/**
 * The fields are public here, and nothing writes them to a buffer, unlike Minecraft's packet,
 * which has private fields and getters.
 */
public class class_2767 implements class_2596<Object> {
	public final class_6880<class_3414> sound;
	public final class_3419 category;
	public final double x;
	public final double y;
	public final double z;
	public final float volume;
	public final float pitch;
	public final long seed;

	public class_2767(class_6880<class_3414> sound, class_3419 category, double x, double y, double z, float volume, float pitch, long seed) {
		this.sound = sound;
		this.category = category;
		this.x = x;
		this.y = y;
		this.z = z;
		this.volume = volume;
		this.pitch = pitch;
		this.seed = seed;
	}
}
