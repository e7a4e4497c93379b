// Stand-in for the Pogamut library's agent, empty here.
package cz.cuni.amis.pogamut.ut2004.bot.impl;

public class UT2004Bot {
}
