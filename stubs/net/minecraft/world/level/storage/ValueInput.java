// Stand-in for Minecraft's ValueInput: reads named values, with a fallback when one is missing.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

public interface ValueInput {

	<T> TypedInputList<T> listOrEmpty(String name, Codec<T> codec);

	String getStringOr(String name, String fallback);

	long getLongOr(String name, long fallback);

	interface TypedInputList<T> extends Iterable<T> {
	}
}
