// Stand-in for the Bukkit API.
package org.bukkit.entity;

public enum EntityType {
	/**
	 * In this stub BAT and PHANTOM map to Mob, BEE to Animals and ZOGLIN to Monster, where Bukkit
	 * gives Bat, Phantom, Bee and Zoglin.
	 */
	BAT(Mob.class),
	BEE(Animals.class),
	BLAZE(Blaze.class),
	CAVE_SPIDER(CaveSpider.class),
	COW(Cow.class),
	CREEPER(Creeper.class),
	DONKEY(Donkey.class),
	ELDER_GUARDIAN(ElderGuardian.class),
	ENDERMAN(Enderman.class),
	ENDERMITE(Endermite.class),
	EVOKER(Evoker.class),
	GIANT(Giant.class),
	GUARDIAN(Guardian.class),
	HORSE(Horse.class),
	HUSK(Husk.class),
	ILLUSIONER(Illusioner.class),
	IRON_GOLEM(IronGolem.class),
	LLAMA(Llama.class),
	MULE(Mule.class),
	MUSHROOM_COW(MushroomCow.class),
	OCELOT(Ocelot.class),
	PARROT(Parrot.class),
	PHANTOM(Mob.class),
	PIG(Pig.class),
	PLAYER(Player.class),
	POLAR_BEAR(PolarBear.class),
	RABBIT(Rabbit.class),
	SHEEP(Sheep.class),
	SHULKER(Shulker.class),
	SILVERFISH(Silverfish.class),
	SKELETON(Skeleton.class),
	SKELETON_HORSE(SkeletonHorse.class),
	SNOWMAN(Snowman.class),
	SPIDER(Spider.class),
	STRAY(Stray.class),
	VEX(Vex.class),
	VILLAGER(Villager.class),
	VINDICATOR(Vindicator.class),
	WITCH(Witch.class),
	WITHER(Wither.class),
	WITHER_SKELETON(WitherSkeleton.class),
	WOLF(Wolf.class),
	ZOGLIN(Monster.class),
	ZOMBIE(Zombie.class),
	ZOMBIE_HORSE(ZombieHorse.class),
	ZOMBIE_VILLAGER(ZombieVillager.class),
	ZOMBIFIED_PIGLIN(PigZombie.class);

	private final Class<? extends Entity> entityClass;

	EntityType(Class<? extends Entity> entityClass) {
		this.entityClass = entityClass;
	}

	public Class<? extends Entity> getEntityClass() {
		return entityClass;
	}
}
