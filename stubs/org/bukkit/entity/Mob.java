// Stand-in for the Bukkit API.
package org.bukkit.entity;

public interface Mob extends Entity {
	void setHealth(double health);
}
