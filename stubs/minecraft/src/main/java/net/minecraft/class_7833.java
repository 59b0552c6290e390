// Stand-in for Minecraft 1.20.1 (runtime names): RotationAxis.
package net.minecraft;

import org.joml.Quaternionf;

public interface class_7833 {
	class_7833 field_40716 = radians -> new Quaternionf().rotationY(radians);

	Quaternionf rotation(float radians);
}
