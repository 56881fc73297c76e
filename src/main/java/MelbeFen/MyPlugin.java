/*
 * Adds a /safekill command that lets a permitted player kill living mobs of a chosen kind within a
 * radius of themselves, then reports how many were removed. onEnable must run first. It fills the
 * static description, plugin manager and logger that toInteger's warnings read, and it registers
 * the permission that onCommand checks. onCommand checks the sender, the permission and the two
 * arguments, then turns the radius text into an int through isNumeric and then toInteger. It scans
 * every entity in the player's world and keeps Mob instances inside the radius, testing each
 * against a chain of keyword branches with a name-substring fallback. Each match is counted, set
 * to zero health and removed, and the count goes into the reply.
 */
package MelbeFen;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Donkey;
import org.bukkit.entity.ElderGuardian;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Endermite;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Evoker;
import org.bukkit.entity.Giant;
import org.bukkit.entity.Golem;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Husk;
import org.bukkit.entity.Illager;
import org.bukkit.entity.Illusioner;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.Llama;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Mule;
import org.bukkit.entity.MushroomCow;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Pig;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.PolarBear;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Shulker;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.entity.Snowman;
import org.bukkit.entity.Spellcaster;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Stray;
import org.bukkit.entity.Vex;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Vindicator;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wither;
import org.bukkit.entity.WitherSkeleton;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.entity.ZombieHorse;
import org.bukkit.entity.ZombieVillager;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One instance acts as the plugin, the event listener and the command handler. onCommand overrides
 * JavaPlugin's own handler, which Bukkit calls for the plugin's commands when no other executor
 * has been set.
 */
public class MyPlugin extends JavaPlugin implements Listener, CommandExecutor {
	/**
	 * The three static fields stay null until onEnable assigns them, so toInteger, which reads
	 * logger and pdfFile, may only run after the plugin is enabled.
	 */
	private static Logger logger = null;
	private static PluginManager pluginManager = null;
	private static PluginDescriptionFile pdfFile = null;
	/**
	 * The permission node is created when the instance is built, added to the plugin manager in
	 * onEnable and checked in onCommand. No default is passed, so Bukkit's own default for new
	 * permissions applies.
	 */
	public Permission permission = new Permission("safekill");

    @Override
    public void onEnable() {
		pdfFile = this.getDescription();
		pluginManager = this.getServer().getPluginManager();
		// This must come after pluginManager is assigned on the line above, because it is the
		// object the call goes through.
		pluginManager.registerEvents(this, this);
		// Registering the node lets hasPermission in onCommand resolve it by this Permission
		// object.
		pluginManager.addPermission(permission);
		// The logger is assigned only here, so the startup message on the next line is its first
		// use.
		logger = Logger.getLogger("Minecraft"); // default logger
		logger.info("[" + pdfFile.getName() + "] Prevents moderators from accidentally killing players' non-living entities when killing monsters.  ");
	}

	/**
	 * Returns true for anything Double.parseDouble accepts, including decimals, exponents, "NaN"
	 * and "Infinity", not only integers.
	 */
	public boolean isNumeric(String s) {
		// The parsed value is thrown away, and only whether an exception occurs decides the
		// result. For example, "12" and "12.5" give true, while "ten" and "" give false.
		try {
			Double.parseDouble(s);
		} catch(NumberFormatException oops) {
			return false;
		}
		return true;
	}

	/**
	 * Converts by parsing as a double and narrowing with Double.intValue, which truncates toward
	 * zero. For example, "2.9" gives 2, "-0.5" gives 0 and "1e3" gives 1000. Java's narrowing
	 * rules clamp values past the int range to Integer.MAX_VALUE or MIN_VALUE and turn NaN into 0.
	 */
	private int toInteger(String s) {
		Double d = 0D;
		int j = 0;
		try {
			d = Double.parseDouble(s.trim());
			j = d.intValue();
		} catch(NumberFormatException oops) {
			// On a parse failure it logs two warnings and the stack trace, then falls back to 0.
			// onCommand's radius > 0 test turns that 0 into a usage message.
			logger.warning("[" + pdfFile.getName() + "] We tried to convert '" + s + "' to a number; it didn't end well.  ");
			logger.warning("[" + pdfFile.getName() + "] " + oops.getMessage());
			oops.printStackTrace(System.err);
			j = 0;
		}
		return j; // returns 0 if the number toInteger cannot convert to an integer.
	}

	/**
	 * Every path for the safekill label returns true, including the error paths, since each sends
	 * its own message. Other labels return false so Bukkit can deal with them. The test uses
	 * commandLabel, the alias as typed, in any letter case.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
		if(commandLabel.equalsIgnoreCase("safekill")) {
			// A location is needed for the search, so any sender that isn't a player, such as the
			// console, gets the message in the outermost else.
			if( sender instanceof Player ) {
				Player player = (Player) sender;
				if (player.hasPermission(permission)) {
					// No arguments at all gets the long explanation. One argument, or three or
					// more, gets the shorter usage text.
					if(args.length > 0) {
						if(args.length == 2) {
							// A one-character entity word is rejected as unknown before any "s" is
							// stripped, so "s" alone can never become an empty string.
							if(args[0].length() > 1) {
								// Plurals are handled by dropping one trailing "s": "cows" becomes
								// "cow" and "Zombies" becomes "Zombie". args[0] is overwritten, so
								// the reply uses the stripped word. "endermen" has no trailing s
								// and gets its own branch.
								if(args[0].endsWith("s")) {
									args[0] = args[0].substring(0, args[0].length()-1);
								}
								// The starting value is always replaced, because the numeric
								// branch assigns it. "30" gives 30 and "Infinity" gives
								// Integer.MAX_VALUE, which is accepted. "NaN" gives 0 and "-5"
								// gives -5, and the test below rejects both.
								int radius = Integer.MAX_VALUE;
								if(isNumeric(args[1])) {
									radius = toInteger(args[1]);
									if(radius > 0) {
										// we can finally go ahead and kill something:
										int death = 0; // will count up how many entities we killed.
										// Every entity comes from the player's own world, so the
										// distance check below always compares two locations in
										// the same world.
										List<Entity> entities = player.getLocation().getWorld().getEntities(); // get a list of all entities about the world
										// The loop walks the list from the last index down to 0
										// and visits each entry once. Entities are taken out of
										// the world with Entity.remove, never with a call on this
										// list.
										for (int i = entities.size()-1; i >= 0; i--) {
											Entity tempEntity = entities.get(i); // our entity
											if (tempEntity.getLocation().distance(player.getLocation()) <= radius) {
												// Only Mob instances are ever considered. That
												// keeps players and non-living entities out. Bats,
												// phantoms and some that only the name match reaches
												// are Mobs but not Creatures, so those branches cast
												// to Mob; the others test for Creature kinds.
												if(tempEntity instanceof Mob) {
													// At most one branch runs per entity, so each entity
													// is counted once. Each keyword branch needs args[0]
													// to equal its own word, so for any word only one
													// keyword branch can apply. If that branch's type
													// test fails, control goes on to the name fallback
													// at the end.
													if(args[0].equalsIgnoreCase("animal") && tempEntity instanceof Animals) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("bat") && tempEntity.getType().equals(EntityType.BAT)) {
														death += 1;
														((Mob) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("bee") && tempEntity.getType().equals(EntityType.BEE)) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("bear") && tempEntity instanceof PolarBear) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("blaze") && tempEntity instanceof Blaze) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("cat") && tempEntity instanceof Ocelot) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("cow") && (tempEntity instanceof Cow || tempEntity instanceof MushroomCow)) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("creature") && tempEntity instanceof Creature) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("creeper") && tempEntity instanceof Creeper) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("dog") && tempEntity instanceof Wolf) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("donkey") && tempEntity instanceof Donkey) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("enderman") && tempEntity instanceof Enderman) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("endermen") && tempEntity instanceof Enderman) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("endermite") && tempEntity instanceof Endermite) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("evoker") && tempEntity instanceof Evoker) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("giant") && tempEntity instanceof Giant) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("guardian") && (tempEntity instanceof Guardian || tempEntity instanceof ElderGuardian)) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("golem") && (tempEntity instanceof IronGolem || tempEntity instanceof Golem || tempEntity instanceof Snowman)) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("horse") && (tempEntity instanceof Horse || tempEntity instanceof ZombieHorse)) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("husk") && tempEntity instanceof Husk) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("illager") && tempEntity instanceof Illager) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("illusioner") && tempEntity instanceof Illusioner) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("llama") && tempEntity instanceof Llama) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("mob") && (tempEntity instanceof Creature || tempEntity instanceof Monster || tempEntity instanceof Animals)) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("monster") && tempEntity instanceof Monster) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("mule") && tempEntity instanceof Mule) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("ocelot") && tempEntity instanceof Ocelot) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("parrot") && tempEntity instanceof Parrot) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("pig") && (tempEntity instanceof Pig || tempEntity instanceof PigZombie)) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("polarbear") && tempEntity instanceof PolarBear) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("phantom") && tempEntity.getType().equals(EntityType.PHANTOM)) {
														death += 1;
														((Mob) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("rabbit") && tempEntity instanceof Rabbit) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("sheep") && tempEntity instanceof Sheep) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("shulker") && tempEntity instanceof Shulker) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("silverfish") && tempEntity instanceof Silverfish) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("skeleton") && (tempEntity instanceof Skeleton || tempEntity instanceof SkeletonHorse || tempEntity instanceof WitherSkeleton)) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("snowman") && tempEntity instanceof Snowman) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("spellcaster") && tempEntity instanceof Spellcaster) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("spider") && (tempEntity instanceof Spider || tempEntity instanceof CaveSpider)) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("stray") && tempEntity instanceof Stray) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("undead") && (tempEntity instanceof Skeleton || tempEntity instanceof SkeletonHorse || tempEntity instanceof WitherSkeleton || tempEntity instanceof Wither || tempEntity instanceof Zombie || tempEntity.getType().equals(EntityType.ZOGLIN) || tempEntity instanceof ZombieVillager || tempEntity.getType().equals(EntityType.ZOMBIFIED_PIGLIN) || tempEntity instanceof ZombieHorse || tempEntity instanceof PigZombie)) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("vex") && tempEntity instanceof Vex) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("villager") && (tempEntity instanceof Villager || tempEntity instanceof ZombieVillager)) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("vindicator") && tempEntity instanceof Vindicator) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("witch") && tempEntity instanceof Witch) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("wither") && (tempEntity instanceof Wither || tempEntity instanceof WitherSkeleton)) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("wolf") && tempEntity instanceof Wolf) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(args[0].equalsIgnoreCase("zombie") && (tempEntity instanceof Zombie || tempEntity instanceof ZombieVillager || tempEntity instanceof ZombieHorse || tempEntity instanceof PigZombie)) {
														death += 1;
														((Creature) tempEntity).setHealth(0);
														tempEntity.remove();
													} else if(tempEntity.getName().toUpperCase().contains(args[0].toUpperCase())) { // general name match check
														death += 1;
														((Mob) tempEntity).setHealth(0);
														tempEntity.remove();
													}
												}
											}
										}
										// decide which string to print out to the user:
										if(args[0].equalsIgnoreCase("herobrine")) {
											player.sendMessage("<SAFEKILL> Killed Herobrine. ");
											return true;
										} else if(death > 0) {
											player.sendMessage("<SAFEKILL> Killed " + death + " " + args[0] + "s. ");
											return true;
										} else {
											player.sendMessage("<SAFEKILL> Didn't find any " + args[0] + "s to kill. ");
											return true;
										}
									} else {
										// Reached when the text parses but truncates to zero or
										// less, for example "0.5", "-2" or "NaN".
										player.sendMessage("<SAFEKILL> Issue /SAFEKILL [entity] [radius] .  Radius must be greather than zero. ");
									}
								} else {
									// Reached when Double.parseDouble rejects the radius, for
									// example "ten".
									player.sendMessage("<SAFEKILL> Issue /SAFEKILL [entity] [radius] .  Radius must be a positive integer. ");
								}
							} else {
								// Reached only for a one-character entity word.
								player.sendMessage("<SAFEKILL> I don't know what a '" + args[0] + "' is. ");
							}
						} else {
							player.sendMessage("<SAFEKILL> Issue /SAFEKILL [entity] [radius] .  Entity must be the name of a creature such as COW or ZOMBIE or VILLAGER.  It may also be a general class such as ANIMAL or MONSTER or CREATURE.  It may not be an inanimate object like an armor stand or item frame. ");
						}
					} else {
						player.sendMessage("<SAFEKILL> Issue /SAFEKILL [entity] [radius] .  Safekill will search for all creatures within the specified radius that match by name, for example if you issue /SAFEKILL ZOMBIE, it will kill all zombies, all zombie villagers, all zombie pigmen, and all zombie horses.  It will kill only living creatures; issuing /KILL ARMORSTAND will do nothing.  It will not kill creatures in unloaded chunks. ");
					}
				} else {
					player.sendMessage("<SAFEKILL> You do not have permission to do that. ");
				}
			} else {
				sender.sendMessage("<SAFEKILL> This command can only be used by a player in the game. ");
			}
			// Every safekill path that doesn't return inside the kill branch ends here, after its
			// message has been sent.
			return true;
		}
		// A label other than safekill gives false, so Bukkit shows that command's usage text.
		return false;
	}
}
