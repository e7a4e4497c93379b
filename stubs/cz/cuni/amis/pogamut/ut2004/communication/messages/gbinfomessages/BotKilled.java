// Stand-in for a Pogamut library message, empty here.
package cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages;

public class BotKilled {
}
