// Stand-in for DataFixerUpper's Codec: turns a value into an NBT value and back.
package com.mojang.serialization;

public interface Codec<A> {
	Codec<Boolean> BOOL = new Codec<>() {
		@Override public Object encode(Boolean value) { return (byte) (value ? 1 : 0); }
		@Override public Boolean decode(Object value) { return ((Number) value).byteValue() != 0; }
	};

	Object encode(A value);

	A decode(Object value);
}
