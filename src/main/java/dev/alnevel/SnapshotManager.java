/*
 * Maps each owner UUID and snapshot name to a compressed NBT file, and does the disk reads, writes
 * and deletes behind the commands. Every lookup goes through sanitize, so the resulting file name,
 * not the raw name, decides which snapshot is meant. Read failures are absorbed: load returns
 * null, list skips the file and delete returns false.
 */
package dev.alnevel;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;

/**
 * Snapshots are stored as compressed NBT files under config/alnevel/<owner uuid>/<sanitized
 * name>.dat.
 */
public class SnapshotManager {

	private static Path getDir() {
		return FabricLoader.getInstance().getConfigDir().resolve("alnevel");
	}

	private static Path getPlayerDir(UUID owner) {
		return getDir().resolve(owner.toString());
	}

	public static boolean nameExists(String name, UUID owner) {
		return Files.exists(getPlayerDir(owner).resolve(sanitize(name) + ".dat"));
	}

	public static void save(Snapshot snapshot, UUID owner) throws IOException {
		Path dir = getPlayerDir(owner);
		// The owner's directory is created on first save. writeCompressed replaces any file with
		// the same sanitized name, and SnapshotCommands.save checks nameExists before calling
		// this.
		Files.createDirectories(dir);
		Path file = dir.resolve(sanitize(snapshot.getName()) + ".dat");
		NbtIo.writeCompressed(snapshot.toTag(), file);
	}

	public static Snapshot load(String name, UUID owner, HolderLookup.Provider registryAccess) {
		Path file = getPlayerDir(owner).resolve(sanitize(name) + ".dat");
		if (!Files.exists(file)) return null;
		try {
			// The unlimited heap accounter puts no size cap on the tag being read.
			return Snapshot.fromTag(NbtIo.readCompressed(file, NbtAccounter.unlimitedHeap()), registryAccess);
		} catch (IOException e) {
			return null;
		}
	}

	public static List<Snapshot> list(UUID owner, HolderLookup.Provider registryAccess) {
		List<Snapshot> result = new ArrayList<>();
		Path dir = getPlayerDir(owner);
		// An owner who has never saved has no directory and gets an empty list.
		if (!Files.isDirectory(dir)) return result;
		try (Stream<Path> paths = Files.list(dir)) {
			paths.filter(p -> p.getFileName().toString().endsWith(".dat"))
					.forEach(p -> {
						try {
							result.add(Snapshot.fromTag(NbtIo.readCompressed(p, NbtAccounter.unlimitedHeap()), registryAccess));
						} catch (IOException ignored) {
						}
					});
		} catch (IOException ignored) {
		}
		// Files.list gives no particular order, so results are sorted here by stored timestamp,
		// newest first.
		result.sort(Comparator.comparingLong(Snapshot::getTimestamp).reversed());
		return result;
	}

	public static boolean delete(String name, UUID owner) {
		Path file = getPlayerDir(owner).resolve(sanitize(name) + ".dat");
		try {
			return Files.deleteIfExists(file);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Each run of characters other than letters, digits, underscore and dash becomes one
	 * underscore, so "my snap!" becomes "my_snap_".
	 */
	private static String sanitize(String name) {
		return name.replaceAll("[^A-Za-z0-9_\\-]+", "_");
	}
}
