// Stand-in for the Bukkit API.
package org.bukkit.entity;

public interface Creature extends Entity {
	void setHealth(double health);
}
