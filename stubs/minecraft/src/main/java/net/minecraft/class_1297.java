// Stand-in for Minecraft 1.20.1 (runtime names): Entity, with Fabric API's attachments (AttachmentTarget) kept on it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

public abstract class class_1297 {
	private static int nextId;
	private final class_1937 world;
	private final int id = ++nextId;
	private UUID uuid = UUID.randomUUID();
	private double x;
	private double y;
	private double z;
	private boolean removed;
	private boolean sneaking;
	private boolean invisible;
	/** The scoreboard team, or null. */
	public class_270 team;
	final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

	protected class_1297(class_1937 world) {
		this.world = world;
	}

	public class_1937 method_37908() { return world; }
	public int method_5628() { return id; }
	public UUID method_5667() { return uuid; }
	public void method_5826(UUID uuid) { this.uuid = uuid; }
	public double method_23317() { return x; }
	public double method_23318() { return y; }
	public double method_23321() { return z; }

	public void method_5814(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public class_243 method_30950(float tickDelta) { return new class_243(x, y, z); }
	public float method_17681() { return 0.6F; }
	public boolean method_5715() { return sneaking; }
	public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
	public void method_5648(boolean invisible) { this.invisible = invisible; }
	/**
	 * A teammate on a team that shows invisible friends still cannot see this entity here, unlike
	 * Minecraft.
	 */
	public boolean method_5756(class_1657 player) { return invisible && !player.method_7325(); }

	public double method_5858(class_1297 other) {
		double dx = x - other.x, dy = y - other.y, dz = z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public class_270 method_5781() { return team; }
	public boolean method_5722(class_1297 other) { return team != null && team == other.method_5781(); }
	public class_2561 method_5477() { return class_2561.method_43470(getClass().getSimpleName()); }
	public boolean method_5805() { return !removed; }
	public boolean method_31481() { return removed; }
	public void method_31472() { removed = true; }
	public void method_5773() {}
	public boolean method_5643(class_1282 source, float amount) { return false; }

	/** No game event listeners exist in the stand-in. */
	public void method_32876(class_5712 event) {}

	protected void method_5652(class_2487 nbt) {}
	protected void method_5749(class_2487 nbt) {}
	public class_2168 method_5671() { return new class_2168(this); }

	/** Writes the UUID, the persistent attachments and the entity's own data. */
	public class_2487 method_5647(class_2487 nbt) {
		// The UUID is stored as a string and no position, motion or other entity data is written,
		// unlike Minecraft, which stores the UUID as an int array.
		nbt.method_10582("UUID", uuid.toString());
		class_2487 saved = new class_2487();
		attachments.forEach((type, value) -> {
			if (type.persistenceCodec() != null) saved.method_10566(type.identifier().toString(), encode(type, value));
		});
		nbt.method_10566("fabric:attachments", saved);
		method_5652(nbt);
		return nbt;
	}

	public void method_5651(class_2487 nbt) {
		uuid = UUID.fromString(nbt.method_10558("UUID"));
		class_2487 saved = nbt.method_10562("fabric:attachments");
		for (String id : saved.method_10541()) {
			AttachmentType<?> type = AttachmentRegistry.get(new class_2960(id));
			if (type != null) attachments.put(type, type.persistenceCodec().decode(saved.method_10580(id)));
		}
		method_5749(nbt);
	}

	@SuppressWarnings("unchecked")
	private static <A> Object encode(AttachmentType<A> type, Object value) {
		return type.persistenceCodec().encode((A) value);
	}

	@SuppressWarnings("unchecked") public <A> A getAttached(AttachmentType<A> type) { return (A) attachments.get(type); }
	public <A> A getAttachedOrElse(AttachmentType<A> type, A defaultValue) { return attachments.containsKey(type) ? getAttached(type) : defaultValue; }
	/**
	 * A null value is stored under the type here, unlike Fabric API, where setting null removes
	 * the attachment.
	 */
	@SuppressWarnings("unchecked") public <A> A setAttached(AttachmentType<A> type, A value) { return (A) attachments.put(type, value); }
	@SuppressWarnings("unchecked") public <A> A removeAttached(AttachmentType<A> type) { return (A) attachments.remove(type); }
}
