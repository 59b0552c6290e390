// Stand-in for Minecraft 1.20.1 (runtime names): WorldRenderer: a frame fires WorldRenderEvents.AFTER_ENTITIES and records the vertices given to its consumers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Every render layer shares one recording consumer, and only AFTER_ENTITIES fires, where
 * Minecraft's WorldRenderer draws the world itself and fires the other WorldRenderEvents too.
 */
public class class_761 {
	/** The last frame's vertices: x, y, z in world space less the camera, then red, green, blue, alpha. */
	public final List<float[]> vertices = new ArrayList<>();
	private final class_310 client;

	public class_761(class_310 client) {
		this.client = client;
	}

	public void method_22710(class_4587 matrices, float tickDelta, class_4184 camera) {
		vertices.clear();
		class_4588 consumer = new class_4588() {
			private float[] vertex;

			@Override
			public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
				Vector3f at = matrix.transformPosition(x, y, z, new Vector3f());
				vertex = new float[] {at.x, at.y, at.z, 0, 0, 0, 0};
				return this;
			}

			@Override
			public class_4588 method_1336(int red, int green, int blue, int alpha) {
				vertex[3] = red;
				vertex[4] = green;
				vertex[5] = blue;
				vertex[6] = alpha;
				return this;
			}

			@Override public void method_1344() { vertices.add(vertex); }
		};
		class_638 world = client.field_1687;
		WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext() {
			@Override public class_638 world() { return world; }
			@Override public class_4597 consumers() { return layer -> consumer; }
			@Override public class_4587 matrixStack() { return matrices; }
			@Override public class_4184 camera() { return camera; }
			@Override public float tickDelta() { return tickDelta; }
		});
	}
}
