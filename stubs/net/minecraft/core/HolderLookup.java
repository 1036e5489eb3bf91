// Stand-in for Minecraft's HolderLookup: the game's registries, which nothing here reads.
package net.minecraft.core;

public interface HolderLookup {

	interface Provider {
	}
}
