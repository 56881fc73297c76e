// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public interface Player extends Entity, CommandSender {
	boolean hasPermission(Permission permission);
}
