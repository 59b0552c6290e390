// Stand-in for Minecraft 1.20.1 (runtime names): PacketByteBuf.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import java.util.UUID;

public class class_2540 extends UnpooledHeapByteBuf {
	/** A heap buffer holding the parent's readable bytes. */
	public class_2540(ByteBuf parent) {
		// The bytes are copied and the parent's reader index moves; Minecraft's buffer wraps the
		// parent instead.
		super(UnpooledByteBufAllocator.DEFAULT, parent.readableBytes(), Integer.MAX_VALUE);
		writeBytes(parent);
	}

	public class_2540 method_10804(int value) {
		while ((value & -128) != 0) {
			writeByte(value & 127 | 128);
			value >>>= 7;
		}
		writeByte(value);
		return this;
	}

	public int method_10816() {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			byte next = readByte();
			value |= (next & 127) << shift;
			if ((next & 128) == 0) return value;
			if (shift >= 28) throw new IllegalStateException("VarInt too big");
		}
	}

	public class_2540 method_10797(UUID uuid) {
		writeLong(uuid.getMostSignificantBits());
		writeLong(uuid.getLeastSignificantBits());
		return this;
	}

	public UUID method_10790() {
		return new UUID(readLong(), readLong());
	}
}
