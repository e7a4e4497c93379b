// Stand-in for the game and its bot server: loads a capture-the-flag level from a text file
// (stubs/ctf-map.txt, or the file named by -Dmap=FILE), then starts the bots one after another,
// each through its hooks and a few ticks of its logic.
package cz.cuni.amis.pogamut.ut2004.utils;

import cz.cuni.amis.introspection.java.*;
import cz.cuni.amis.pogamut.base3d.worldview.object.*;
import cz.cuni.amis.pogamut.ut2004.bot.impl.*;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbcommands.*;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.*;
import cz.cuni.amis.utils.exception.*;
import java.io.*;
import java.lang.reflect.Field;
import java.util.*;

public class UT2004BotRunner<T extends UT2004BotModuleController> {

	private final Class<T> botClass;
	private final String name;

	public UT2004BotRunner(Class<T> botClass, String name) {
		this.botClass = botClass;
		this.name = name;
	}

	// The bots run on the caller's thread, so main ends once they have run either way.
	public UT2004BotRunner<T> setMain(boolean main) {
		return this;
	}

	public List<T> startAgents(int count) {
		String file = System.getProperty("map");
		Map<String, NavPoint> level = new LinkedHashMap<>();
		NavPoint[] flagBases = null;
		List<String[]> rows = new ArrayList<>();
		List<T> bots = new ArrayList<>();
		try (InputStream in = file == null ? getClass().getResourceAsStream("/ctf-map.txt") : new FileInputStream(file)) {
			for (String line : new String(in.readAllBytes()).split("\n")) {
				String[] words = line.trim().split("\\s+");
				if(!words[0].isEmpty() && !words[0].startsWith("#")) {
					rows.add(words);
					if(!words[0].equals("flags")) {
						level.put(words[0], new NavPoint(words[0], new Location(Double.parseDouble(words[1]),
								Double.parseDouble(words[2]), Double.parseDouble(words[3]))));
					}
				}
			}
			for (String[] words : rows) {
				if(words[0].equals("flags")) {
					flagBases = new NavPoint[] {level.get(words[1]), level.get(words[2])};
				} else {
					for (int i = 4; i < words.length; i++) {
						level.get(words[0]).links.add(level.get(words[i]));
						level.get(words[i]).links.add(level.get(words[0]));
					}
				}
			}
			System.out.println(name + ": " + count + " bots on " + (file == null ? "ctf-map.txt" : file));
			for (int i = 0; i < count; i++) {
				T bot = botClass.getDeclaredConstructor().newInstance();
				bot.prepareBot(new UT2004Bot());
				Initialize init = bot.getInitializeCommand();
				bot.joined(init, level, flagBases);
				System.out.println(init.getName() + " joins team " + init.getTeam());
				for (Field field : botClass.getFields()) {
					if(field.isAnnotationPresent(JProp.class)) {
						System.out.println("  " + field.getName() + " = " + field.get(bot));
					}
				}
				bot.botInitialized(new GameInfo(), new ConfigChange(), new InitedMessage());
				bot.botFirstSpawn(new GameInfo(), new ConfigChange(), new InitedMessage(), new Self());
				bot.beforeFirstLogic();
				// The stub calls logic exactly three times, whereas Pogamut keeps calling logic on
				// its own for as long as the bot runs.
				for (int tick = 0; tick < 3; tick++) {
					bot.logic();
				}
				bots.add(bot);
			}
		} catch (IOException | ReflectiveOperationException e) {
			throw new PogamutException(e);
		}
		return bots;
	}

}
