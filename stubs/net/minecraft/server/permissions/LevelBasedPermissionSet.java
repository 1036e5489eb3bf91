// Stand-in for Minecraft's LevelBasedPermissionSet: the permissions of one operator level.
package net.minecraft.server.permissions;

public record LevelBasedPermissionSet(PermissionLevel level) {
}
