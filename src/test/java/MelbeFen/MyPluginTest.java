/*
 * Runs the plug-in that plugin.yml names through a StandInServer and checks what it does. JUnit
 * creates a new instance for each test, so each test gets a new server whose only entity at first
 * is the player Steve at the origin. The test types summon and safekill lines, then checks the
 * text the server printed and the names of the entities left. A handler is added to the
 * "Minecraft" logger before loading so the enable message is caught, and it is removed after each
 * test so handlers don't pile up.
 */
package MelbeFen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.entity.Entity;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class MyPluginTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Every message the server sends to the player or the console is printed into out, which the
	 * tests read back as text.
	 */
	private final StandInServer server = new StandInServer(new PrintStream(out, true));
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private final StreamHandler logHandler = new StreamHandler(log, new SimpleFormatter());
	private JavaPlugin plugin;

	// enables the plug-in as the example does
	@BeforeEach
	void enable() throws Exception {
		// The handler must be added before load, because onEnable logs during loading.
		Logger.getLogger("Minecraft").addHandler(logHandler);
		plugin = server.load();
	}

	@AfterEach
	void stopLogging() {
		Logger.getLogger("Minecraft").removeHandler(logHandler);
	}

	// types the lines and returns what they printed
	private String type(String... lines) {
		// Clearing first makes the returned text hold only these lines' output; summon lines print
		// nothing.
		out.reset();
		for(String line : lines) {
			server.type(line);
		}
		return out.toString();
	}

	private List<String> names() {
		// Names come back in spawn order, with Steve first because the server's constructor spawns
		// him.
		return server.getEntities().stream().map(Entity::getName).toList();
	}

	@Test
	void enableRegistersListenerPermissionAndLogs() {
		// StreamHandler buffers its records, so without this flush log can still be empty when it
		// is read.
		logHandler.flush();
		assertEquals(List.of(plugin), server.listeners);
		assertTrue(server.permissions.containsKey("safekill"));
		assertTrue(log.toString().contains("[SafeKill] Prevents moderators from accidentally killing"));
	}

	@Test
	void killRemovesMatchingCreaturesWithinRadius() {
		// The zombie at distance 3 and the husk at distance 4 (a Husk is a Zombie) are within
		// radius 5, the zombie at 9 is not, and the cow is the wrong kind, so 2 die.
		String said = type("summon zombie 3 0 0", "summon husk 0 0 -4", "summon cow 1 0 0", "summon zombie 9 0 0", "/safekill zombies 5");
		assertTrue(said.contains("[to Steve] <SAFEKILL> Killed 2 zombies."));
		assertEquals(List.of("Steve", "Cow", "Zombie"), names());
		assertTrue(type("/safekill zombies 5").contains("Didn't find any zombies to kill."));
	}

	@Test
	void wrongUsesGetTheirMessagesAndKillNothing() {
		type("summon zombie 1 0 0");
		// With no leading slash the console types the line, and the test expects the player-only
		// message.
		assertTrue(type("safekill zombie 5").contains("[to console] <SAFEKILL> This command can only be used by a player"));
		assertTrue(type("/safekill").contains("Safekill will search for all creatures"));
		assertTrue(type("/safekill zombie").contains("Entity must be the name of a creature"));
		assertTrue(type("/safekill zombie 5 5").contains("Entity must be the name of a creature"));
		assertTrue(type("/safekill z 5").contains("I don't know what a 'z' is."));
		assertTrue(type("/safekill zombie five").contains("Radius must be a positive integer."));
		assertTrue(type("/safekill zombie 0.5").contains("Radius must be greather than zero."));
		// With op off, every hasPermission call on Steve returns false.
		server.op = false;
		assertTrue(type("/safekill zombie 5").contains("You do not have permission to do that."));
		assertEquals(List.of("Steve", "Zombie"), names());
	}

	@Test
	void groupWordsKillTheirKinds() {
		// The cow is Animals, while the zombie and the evoker (through Spellcaster and Illager)
		// are Monster.
		type("summon cow 1 0 0", "summon zombie 2 0 0", "summon evoker 3 0 0");
		assertTrue(type("/safekill animals 5").contains("Killed 1 animals."));
		assertEquals(List.of("Steve", "Zombie", "Evoker"), names());
		assertTrue(type("/safekill monsters 5").contains("Killed 2 monsters."));
		assertEquals(List.of("Steve"), names());
	}

	@Test
	void otherWordsMatchPartOfTheName() {
		// The test expects "piglins" to match the zombified piglin but not the pig.
		type("summon zombified_piglin 1 0 0", "summon pig 2 0 0");
		assertTrue(type("/safekill piglins 5").contains("Killed 1 piglins."));
		assertEquals(List.of("Steve", "Pig"), names());
	}

	@Test
	void batsBeesAndPhantomsAreKilledByTheirOwnWords() {
		type("summon bat 3 0 0", "summon bee 1 0 0", "summon phantom 2 0 0");
		assertTrue(type("/safekill bats 10").contains("Killed 1 bats."));
		assertTrue(type("/safekill bees 10").contains("Killed 1 bees."));
		assertEquals(List.of("Steve", "Phantom"), names());
		assertTrue(type("/safekill phantoms 10").contains("Killed 1 phantoms."));
		assertEquals(List.of("Steve"), names());
	}

	@Test
	void radiusIsATruncatedSphere() {
		// The distances are √3 ≈ 1.73, 2.5 and 3. The test expects only the first to die, so
		// radius 2.9 acts as 2 and 2.5 falls outside it.
		type("summon zombie 1 1 1", "summon zombie 2.5 0 0", "summon zombie 0 3 0");
		assertTrue(type("/safekill zombies 2.9").contains("Killed 1 zombies."));
		assertEquals(3, names().size());
	}

	@Test
	void playerIsNeverKilled() {
		// Steve is within range but the test expects him to be spared.
		assertTrue(type("/safekill steve 5").contains("Didn't find any steves to kill."));
		assertEquals(List.of("Steve"), names());
	}

	@Test
	void herobrineIsReportedKilled() {
		// No Herobrine was summoned, yet the test expects it to be reported killed.
		assertTrue(type("/safekill herobrine 5").contains("Killed Herobrine."));
	}
}
