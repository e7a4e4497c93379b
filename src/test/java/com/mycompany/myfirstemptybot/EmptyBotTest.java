package com.mycompany.myfirstemptybot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cz.cuni.amis.pogamut.ut2004.utils.UT2004BotRunner;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import org.junit.Test;

public class EmptyBotTest {

    private String out;

    // Starts the bots on the shipped map as main does, keeping what they print.
    private List<EmptyBot> start(int count) {
        EmptyBot.botCount = 0;
        PrintStream console = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        try {
            return new UT2004BotRunner<>(EmptyBot.class, "EmptyBot").setMain(true).startAgents(count);
        } finally {
            System.setOut(console);
            out = buffer.toString();
        }
    }

    @Test
    public void fourBotsAlternateTeamsAndGreet() {
        start(4);
        String[] bots = out.split("EmptyBot joins team ");
        assertEquals(5, bots.length);
        for (int i = 1; i < bots.length; i++) {
            String team = String.valueOf((i - 1) % 2);
            assertTrue(bots[i].startsWith(team));
            assertTrue(bots[i].contains("EmptyBot (team " + team + ") says: Hello world! I am alive!"));
            assertTrue(bots[i].contains("EmptyBot (team " + team + ") says: And I can speak! Hurray!"));
        }
    }

}
