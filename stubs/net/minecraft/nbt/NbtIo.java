// Stand-in for Minecraft's NbtIo: a tag in a gzip-compressed file, in Java's own serialization.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class NbtIo {

	public static void writeCompressed(CompoundTag tag, Path file) throws IOException {
		try (ObjectOutputStream out = new ObjectOutputStream(new GZIPOutputStream(Files.newOutputStream(file)))) {
			out.writeObject(tag);
		}
	}

	/**
	 * The accounter is ignored here; Minecraft counts the bytes read against it and throws past
	 * its limit.
	 */
	public static CompoundTag readCompressed(Path file, NbtAccounter accounter) throws IOException {
		try (ObjectInputStream in = new ObjectInputStream(new GZIPInputStream(Files.newInputStream(file)))) {
			in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("net.minecraft.nbt.CompoundTag;java.util.*;java.lang.*;!*"));
			return (CompoundTag) in.readObject();
		} catch (ClassNotFoundException | ClassCastException e) {
			throw new IOException("Not a tag: " + file, e);
		}
	}
}
