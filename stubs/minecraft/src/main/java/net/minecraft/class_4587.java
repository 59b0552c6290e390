// Stand-in for Minecraft 1.20.1 (runtime names): MatrixStack.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Entries hold only a position matrix and no normal matrix, so rotations and scales change the
 * position matrix alone.
 */
public class class_4587 {
	private final Deque<class_4665> stack = new ArrayDeque<>(java.util.List.of(new class_4665(new Matrix4f())));

	public void method_22903() { stack.push(new class_4665(new Matrix4f(stack.peek().position))); }
	public void method_22909() { stack.pop(); }
	public class_4665 method_23760() { return stack.peek(); }
	public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }
	public void method_46416(float x, float y, float z) { stack.peek().position.translate(x, y, z); }
	public void method_22907(Quaternionf rotation) { stack.peek().position.rotate(rotation); }
	public void method_22905(float x, float y, float z) { stack.peek().position.scale(x, y, z); }

	public static final class class_4665 {
		private final Matrix4f position;

		class_4665(Matrix4f position) {
			this.position = position;
		}

		public Matrix4f method_23761() { return position; }
	}
}
