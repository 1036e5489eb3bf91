// Stand-in for Minecraft's NbtAccounter: the size limit on a tag being read, here always unlimited.
package net.minecraft.nbt;

public class NbtAccounter {

	public static NbtAccounter unlimitedHeap() {
		return new NbtAccounter();
	}
}
