// Stand-in for the Pogamut library: the command that puts a bot into the game.
package cz.cuni.amis.pogamut.ut2004.communication.messages.gbcommands;

public class Initialize {

	private String name;
	private int team;

	public Initialize setName(String name) {
		this.name = name;
		return this;
	}

	public Initialize setTeam(int team) {
		this.team = team;
		return this;
	}

	public String getName() {
		return name;
	}

	public int getTeam() {
		return team;
	}

}
