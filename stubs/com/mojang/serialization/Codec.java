// Stand-in for DataFixerUpper's Codec: turns a value into a tag and back.
package com.mojang.serialization;

import net.minecraft.nbt.CompoundTag;

public interface Codec<T> {

	CompoundTag encode(T value);

	T decode(CompoundTag tag);
}
