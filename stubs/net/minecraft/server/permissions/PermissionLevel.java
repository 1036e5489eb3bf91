// Stand-in for Minecraft's PermissionLevel: the operator levels, lowest first.
package net.minecraft.server.permissions;

public enum PermissionLevel {
	ALL, MODERATORS, GAMEMASTERS, ADMINS, OWNERS;

	public boolean isEqualOrHigherThan(PermissionLevel other) {
		return compareTo(other) >= 0;
	}
}
