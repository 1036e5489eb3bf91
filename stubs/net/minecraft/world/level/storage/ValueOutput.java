// Stand-in for Minecraft's ValueOutput: where a value is written, such as a list of coded values.
package net.minecraft.world.level.storage;

public interface ValueOutput {

	interface TypedOutputList<T> {
		void add(T value);
	}
}
